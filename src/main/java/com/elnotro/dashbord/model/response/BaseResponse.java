package com.elnotro.dashbord.model.response;

/**
 * Base of the XML responses; GenericAsync hands the parsed nodes to its callback instead.
 */
public class BaseResponse {
}
