package com.talvatec.ngr.response_model.Response;

import com.talvatec.ngr.response_model.GenericResponse;

/** Reply of the chat server's sendchat: status and msg. */
public class sendchat extends GenericResponse {
}
