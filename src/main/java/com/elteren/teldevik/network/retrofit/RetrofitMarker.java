/*
 * Empty final class implementing Marker; it declares no fields or methods.
 */
package com.elteren.teldevik.network.retrofit;

import support.Marker;

public final class RetrofitMarker implements Marker
{
}
