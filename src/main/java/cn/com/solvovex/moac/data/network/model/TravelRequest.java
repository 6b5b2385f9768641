/*
 * Adds no fields to BaseRequest, so it carries only what BaseRequest holds.
 */
package cn.com.solvovex.moac.data.network.model;

public class TravelRequest extends BaseRequest {
}
