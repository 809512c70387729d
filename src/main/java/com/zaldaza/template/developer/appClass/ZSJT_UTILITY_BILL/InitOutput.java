/*
 * Adds no members to MOAVersion; it carries only what that class defines.
 */
package com.zaldaza.template.developer.appClass.ZSJT_UTILITY_BILL;

import com.zaldaza.template.developer.appClass.MOAVersion;

public class InitOutput extends MOAVersion {
}
