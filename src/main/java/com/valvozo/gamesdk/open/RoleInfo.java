/*
 * Role data reported from the game, with type saying which event it describes: role created,
 * server entered or role upgraded. The no-argument constructor fills every field with an empty or
 * zero value. isTypeCorrect accepts only the three type constants below.
 */
package com.valvozo.gamesdk.open;

/**
 * @param roleID 游戏中唯一id
 * @param roleName 游戏中角色名称
 * @param roleLevel 游戏中角色等级
 * @param serverID 游戏中服务器ID
 * @param type 角色类型由{ROLE_CREATE,SERVER_ENTER,ROLE_UPGRADE}配置
 * */
public class RoleInfo {

    private String roleID;
    private String roleName;
    private int roleLevel;
    private int serverID;
    private String type;

    /**
     * Strings start as "" and numbers as 0, so getters never return null unless a setter stores
     * null.
     */
    public RoleInfo() {
        roleID = "";
        roleName = "";
        roleLevel = 0;
        serverID = 0;
        type = "";

    }

    /**
     * The three accepted values of type, compared by string content in isTypeCorrect.
     */
    public final static String ROLE_CREATE="1";
    public final static String SERVER_ENTER="2";
    public final static String ROLE_UPGRADE="3";


    /**
     * Because type starts as "", this returns false until setType is given "1", "2" or "3".
     */
    public boolean isTypeCorrect(){
        return type.equals(ROLE_CREATE) || type.equals(ROLE_UPGRADE) || type.equals(SERVER_ENTER);
    }


    public String getRoleID() {
        return roleID;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getServerID() {
        return serverID;
    }

    public String getType() {
        return type;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // serverID is an int but is printed inside quotes like the string fields, e.g.
        // serverID='12'.
        return "RoleInfo{" +
                "roleID='" + roleID + '\'' +
                ", roleName='" + roleName + '\'' +
                ", roleLevel=" + roleLevel +
                ", serverID='" + serverID + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
