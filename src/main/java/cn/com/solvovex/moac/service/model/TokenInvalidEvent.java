package cn.com.solvovex.moac.service.model;

/**
 * Posted when the session cannot be renewed; every open ValidateTokenActivity then logs out.
 */
public class TokenInvalidEvent {
}
