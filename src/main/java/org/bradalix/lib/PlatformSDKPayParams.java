package org.bradalix.lib;

/**
 * Purchase request filled by native code field by field: the names are part of the JNI contract.
 */
public class PlatformSDKPayParams {
    public float money;
    public String order_no;
    public int sid;
    public long roleId;
    public String roleName;
    public int roleLevel;
    public String subject;
    public String cp_param;
    public String product_id;
    public String sign;
}
