// Stand-in for the analytics SDK's logging-behaviour type (Facebook app events).
package c.b;

public enum v {
}
