package com.solvino.market.thirdpartlib.share.event;

/**
 * Posted on EventBus when an invitation by message has gone out; an open share sheet closes on it.
 */
public class MessageInviteEvent {
}
