/*
 * Does decimal multiplication and subtraction on doubles. Each operand goes through
 * Double.toString into a BigDecimal, the exact result is computed, and it is rounded back to the
 * nearest double and returned boxed. For example, sub(0.3, 0.1) gives 0.2, where plain double
 * subtraction gives 0.19999999999999998.
 */
package com.drareza.bdt.utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic on doubles (through their decimal text), so that e.g. 0.1 + 0.2 stays
 * 0.3 for money amounts.
 */
public class DoubleArith {

    public static Double mul(double a, double b) {
        return new BigDecimal(Double.toString(a)).multiply(new BigDecimal(Double.toString(b))).doubleValue();
    }

    public static Double sub(double a, double b) {
        return new BigDecimal(Double.toString(a)).subtract(new BigDecimal(Double.toString(b))).doubleValue();
    }
}
