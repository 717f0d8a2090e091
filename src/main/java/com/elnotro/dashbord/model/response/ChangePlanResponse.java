/*
 * Empty subclass of BaseResponse, giving this response its own distinct type.
 */
package com.elnotro.dashbord.model.response;

public class ChangePlanResponse extends BaseResponse {

}
