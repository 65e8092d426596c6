package com.elteren.teldevik.common.networking.interceptors

import java.io.IOException

/** A call failed while the device was offline; the message is shown to the user. */
class NoInternetException : IOException("No internet connection")
