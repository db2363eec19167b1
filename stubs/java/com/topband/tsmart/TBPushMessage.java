/* Stand-in (stubs/) for the TSmart push library (com.topband.tsmart), not the real library. */
package com.topband.tsmart;

/**
 * Stand-in for the TSmart push library's pass-through message. The app
 * only receives it in PushDataCallback.onMessage and ignores it, so it carries no members.
 */
public class TBPushMessage {
}
