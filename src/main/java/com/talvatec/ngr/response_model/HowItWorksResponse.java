package com.talvatec.ngr.response_model;

/** Reply of howitworks: status and msg. */
public class HowItWorksResponse extends GenericResponse {
}
