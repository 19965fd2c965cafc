/*
 * Immutable value pairing a payment success flag with the wasByBP flag; equals, hashCode and
 * toString all cover both fields, so two results are equal only when both flags match.
 */
package classifieds.yalla.features.payment.ppv;

public final class PPVPaymentSucceedResult {
  private final boolean success;

  private final boolean wasByBP;

public PPVPaymentSucceedResult(boolean success, boolean wasByBP) {
    super();
    this.success = success;
    this.wasByBP = wasByBP;
  }

  public final boolean getSuccess() {
    return this.success;
  }

  public final boolean getWasByBP() {
    return this.wasByBP;
  }

@Override
  public boolean equals(Object obj) {
    if (this == obj) {
        return true;
    }
    if (!(obj instanceof PPVPaymentSucceedResult)) {
        return false;
    }
    PPVPaymentSucceedResult o = (PPVPaymentSucceedResult) obj;
    if (this.success != o.success) {
        return false;
    }
    return this.wasByBP == o.wasByBP;
  }

@Override
  public int hashCode() {
    // Example: success=true and wasByBP=false give 1231 * 31 + 1237 = 39398, since
    // Boolean.hashCode returns 1231 for true and 1237 for false.
    return (Boolean.hashCode(this.success) * 31) + Boolean.hashCode(this.wasByBP);
  }

@Override
  public String toString() {
    return "PPVPaymentSucceedResult(success=" + this.success + ", wasByBP=" + this.wasByBP + ")";
  }
}
