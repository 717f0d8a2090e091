/*
 * Subclass of BaseRequest declaring no members of its own.
 */
package com.elnotro.dashbord.model.request;

public class GetAllPlanRequest extends BaseRequest {
}
