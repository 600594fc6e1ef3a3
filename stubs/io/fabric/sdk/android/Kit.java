// Stand-in for the Fabric SDK (not served): the base type of the kits given to Fabric.with.
package io.fabric.sdk.android;

public abstract class Kit {
}
