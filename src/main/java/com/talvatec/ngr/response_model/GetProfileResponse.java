/*
 * Wraps the getmyprofile reply: a status code, a message under the key "message" rather than the
 * "msg" used by the other replies here, and one nested Profile with the user's name, contact,
 * address, birth and location data. Gson builds Profile from the profile object and fills each
 * field by its @SerializedName key. Every Profile value is a String, whatever JSON type the server
 * sends.
 */
package com.talvatec.ngr.response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Reply of getmyprofile: the user's profile and address. */
public class GetProfileResponse {

    @SerializedName("status")
    @Expose
    private int status;
    /**
     * Read it with getMessage(). A reply that sends "msg" instead leaves this null.
     */
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null if the reply has no profile object, so guard before calling any Profile getter.
     */
    @SerializedName("profile")
    @Expose
    private Profile profile;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Profile getProfile() {
        return profile;
    }

    /**
     * No field is required, so any key absent from the profile object leaves its field null.
     */
    public static class Profile {

        @SerializedName("firstname")
        @Expose
        private String firstname;
        @SerializedName("lastname")
        @Expose
        private String lastname;
        @SerializedName("state")
        @Expose
        private String state;
        @SerializedName("mobile")
        @Expose
        private String mobile;
        @SerializedName("address")
        @Expose
        private String address;
        @SerializedName("city")
        @Expose
        private String city;
        @SerializedName("zipcode")
        @Expose
        private String zipcode;
        @SerializedName("country")
        @Expose
        private String country;
        @SerializedName("gender")
        @Expose
        private String gender;
        @SerializedName("profession")
        @Expose
        private String profession;
        /**
         * The birth date is split over three String fields, birthdate, birthmonth and birthyear,
         * each kept as sent. Joining them into a date is left to the caller.
         */
        @SerializedName("birthdate")
        @Expose
        private String birthdate;
        @SerializedName("birthmonth")
        @Expose
        private String birthmonth;
        @SerializedName("birthyear")
        @Expose
        private String birthyear;
        @SerializedName("referreremail")
        @Expose
        private String referreremail;
        @SerializedName("altphone")
        @Expose
        private String altphone;
        @SerializedName("geolocation")
        @Expose
        private String geolocation;
        /**
         * Latitude and longitude arrive as Strings, so call Double.parseDouble before any maths.
         * For "12.5" that gives 12.5, and a null or non-numeric value throws.
         */
        @SerializedName("latitude")
        @Expose
        private String latitude;
        @SerializedName("longitude")
        @Expose
        private String longitude;

        public String getFirstname() {
            return firstname;
        }

        public String getLastname() {
            return lastname;
        }

        public String getState() {
            return state;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getCity() {
            return city;
        }

        public String getZipcode() {
            return zipcode;
        }

        public String getCountry() {
            return country;
        }

        public String getGender() {
            return gender;
        }

        public String getProfession() {
            return profession;
        }

        public String getBirthdate() {
            return birthdate;
        }

        public String getBirthmonth() {
            return birthmonth;
        }

        public String getBirthyear() {
            return birthyear;
        }

        public String getReferreremail() {
            return referreremail;
        }

        public String getAltphone() {
            return altphone;
        }

        public String getGeolocation() {
            return geolocation;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

    }
}
