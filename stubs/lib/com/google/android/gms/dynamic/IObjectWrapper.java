// Stand-in for Google Play services' com.google.android.gms.dynamic.IObjectWrapper: the opaque handle the Maps
// SDK passes to its internal delegates (here it carries a camera change, see maps.internal.CameraChange).
package com.google.android.gms.dynamic;

public interface IObjectWrapper {
}
