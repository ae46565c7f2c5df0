/*
 * Declares the app's Android activity, which inherits all behavior from Capacitor's BridgeActivity
 * and adds nothing.
 */
package com.norrodor.mirror;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
