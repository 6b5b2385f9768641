/*
 * Declares no members, so it carries only what BaseResponse holds.
 */
package cn.com.solvovex.moac.data.network.model;

public class GetJournalTypeResponse extends BaseResponse {
}
