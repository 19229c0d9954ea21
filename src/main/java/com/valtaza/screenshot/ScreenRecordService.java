/*
 * Gives RecordServiceBase a concrete service class in this package, with no added behaviour.
 */
package com.valtaza.screenshot;

import app.screenrecord.RecordServiceBase;

public class ScreenRecordService extends RecordServiceBase {
}
