package com.ixtemex.unionsdk.util;

import com.ixtemex.components.utils.YnComponentsLog;

/**
 * The union SDK's name for the components' log: the same tag and methods.
 */
public class YnLog extends YnComponentsLog {
}
