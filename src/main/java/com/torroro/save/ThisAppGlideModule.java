/*
 * An empty AppGlideModule marked with @GlideModule, which lets Glide's annotation processor
 * generate the app's Glide API.
 */
package com.torroro.save;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class ThisAppGlideModule extends AppGlideModule {
}
