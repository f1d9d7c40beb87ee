/*
 * Same shape as VerifyAadharNumberRes; it adds no members of its own.
 */
package elvevio.core.sdk.appstart.pojo.aadharkyc;

public class VerifyAadharResendOTPRes extends VerifyAadharNumberRes {

}
