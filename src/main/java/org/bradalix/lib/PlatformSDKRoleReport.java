package org.bradalix.lib;

/**
 * Role report filled by native code field by field: the names are part of the JNI contract.
 * type: 1 role created, 2 server entered, 3 level up.
 */
public class PlatformSDKRoleReport {
    public int type;
    public int zoneId;
    public long roleId;
    public String roleName;
    public int roleLevel;
}
