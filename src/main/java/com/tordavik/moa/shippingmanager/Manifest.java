/*
 * Exposes a single permission name as a compile-time string constant.
 */
package com.tordavik.moa.shippingmanager;

public final class Manifest
{

    public static final class permission
    {

        public static final String shippingmanager = "baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.tordavik.moa.shippingmanager";
    }
}
