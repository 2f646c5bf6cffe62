/*
 * Builds the left drawer's entries, one label and icon each, in the order they are shown. Each
 * call returns a new list, so a caller may change it without affecting later calls.
 */
package com.talvatec.ngr.utils;

import com.talvatec.ngr.R;
import com.talvatec.ngr.response_model.LeftNavDrawerPojo;

import java.util.ArrayList;
import java.util.List;

public class LeftNavigationItems {

    // Names must match those Main2Activity.ListViewLeftItemOnClick compares.
    public static List<LeftNavDrawerPojo> getDrawerItems() {
        List<LeftNavDrawerPojo> items = new ArrayList<>();
        items.add(new LeftNavDrawerPojo("History", R.drawable.nav_history));
        items.add(new LeftNavDrawerPojo("Forum", R.drawable.nav_forum));
        items.add(new LeftNavDrawerPojo("Referral", R.drawable.nav_referral));
        // Labels differ in case, as in "CONTACT US" versus "History", so any comparison against
        // them must use the exact spelling.
        items.add(new LeftNavDrawerPojo("CONTACT US", R.drawable.nav_contact));
        items.add(new LeftNavDrawerPojo("Profile", R.drawable.nav_profile));
        items.add(new LeftNavDrawerPojo("CHANGE PASSWORD", R.drawable.nav_password));
        items.add(new LeftNavDrawerPojo("Redeem Coupon", R.drawable.nav_coupon));
        items.add(new LeftNavDrawerPojo("Redeem Points", R.drawable.nav_redeem));
        items.add(new LeftNavDrawerPojo("Donate Points", R.drawable.nav_donate));
        items.add(new LeftNavDrawerPojo("FAQs", R.drawable.nav_faq));
        return items;
    }
}
