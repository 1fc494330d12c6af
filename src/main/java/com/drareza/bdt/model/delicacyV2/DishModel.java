/*
 * Declares an empty class with no fields or methods.
 */
package com.drareza.bdt.model.delicacyV2;

public class DishModel {
}
