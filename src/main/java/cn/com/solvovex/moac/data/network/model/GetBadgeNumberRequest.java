package cn.com.solvovex.moac.data.network.model;

/**
 * queryTabCount takes no fields beyond the BaseRequest ones.
 */
public class GetBadgeNumberRequest extends BaseRequest {
}
