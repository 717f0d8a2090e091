package com.elnotro.dashbord.model;

/**
 * Status of an API call; LoginActivity declares a field of this type and nothing reads it.
 */
public class APIStatus {
}
