package com.talvatec.ngr.response_model;

/** Reply of the device and contact-number change requests: status and msg. */
public class DeviceIdResponse extends GenericResponse {
}
