package com.zalsabex.property.ec.util;

/**
 * The attendance and job screens' name for SandboxFileEngine: the same copy into the app's own
 * picture folder.
 */
public class AppSandboxFileEngine extends SandboxFileEngine {
}
