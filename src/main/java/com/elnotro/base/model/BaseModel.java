/*
 * Empty common base type for model classes; it declares no members.
 */
package com.elnotro.base.model;

public class BaseModel {
}
