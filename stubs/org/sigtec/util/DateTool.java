/*
 * Stand-in for the sigtec date formats called by the service.
 */
package org.sigtec.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class DateTool {

    public static final DateFormat SWISS_DATE_FORMATTER = new SimpleDateFormat("dd.MM.yyyy");

    public static final DateFormat SHORT_ISO_FORMATTER = new SimpleDateFormat("yyyy-MM-dd");
}
