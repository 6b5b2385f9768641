package cn.com.solvovex.moac.data.db.model;

/**
 * The current user's role in a group (secure/qIdentity). Passed between screens as a Serializable
 * extra "rank"; GroupFileAdapter compares name() with "MANAGER_LAST".
 */
public enum GroupRoleRank {
    /**
     * 群主, the owner.
     */
    MANAGER_LAST,
    /**
     * 管理员, an administrator.
     */
    MANAGER,
    /**
     * 群成员, a plain member.
     */
    NORMAL,
    /**
     * 不是群成员, not a member.
     */
    OUT
}
