/*
 * Declares CouponValidator as a class with no members or supertype.
 */
package app.coupon;

public class CouponValidator {
}
