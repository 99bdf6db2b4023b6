package com.ixsazo.iot.ch.util;

import android.content.Context;
import android.text.TextUtils;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.bean.ProbeBeanPrint;

import java.nio.charset.Charset;
import java.util.List;

import unnamed.PrinterConnection;

/**
 * Prints a data table on a 58 mm ESC/POS Bluetooth printer (32 characters a line) through
 * {@link PrinterConnection}. Each entry of tabRows is one table row whose cells are separated by
 * tabs, in the order of tabHeaders. Text is sent in GBK, the printers' Chinese code page.
 */
public class PrintUtils {

    private static final int LINE_WIDTH = 32;
    private static final byte[] INIT = {0x1B, 0x40};
    private static final byte[] CENTER = {0x1B, 0x61, 0x01};
    private static final byte[] LEFT = {0x1B, 0x61, 0x00};
    private static final byte[] FEED = {0x1B, 0x64, 0x04};

    /** The logger form: title, description, then the table. feed adds blank lines to tear off. */
    public static void printTable(Context context, PrinterConnection printer, boolean feed,
                                  String subDesc, List<String> tabHeaders, List<String> tabRows) {
        printTable(context, printer, feed, subDesc, null, null, tabHeaders, tabRows);
    }

    /** The device form: also each probe's limits and the print time before the table. */
    public static void printTable(Context context, PrinterConnection printer, boolean feed,
                                  String subDesc, List<ProbeBeanPrint> probes, String printTime,
                                  List<String> tabHeaders, List<String> tabRows) {
        if (printer == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        text.append(line('-'));
        if (!TextUtils.isEmpty(subDesc)) {
            text.append(subDesc).append('\n');
        }
        if (probes != null) {
            for (ProbeBeanPrint probe : probes) {
                text.append(probe.getName()).append(": ").append(nullToEmpty(probe.getLowerLimit()))
                        .append(" ~ ").append(nullToEmpty(probe.getUpperLimit())).append('\n');
            }
        }
        if (!TextUtils.isEmpty(printTime)) {
            text.append(printTime).append('\n');
        }
        text.append(line('-'));
        int columns = tabHeaders == null || tabHeaders.isEmpty() ? 1 : tabHeaders.size();
        if (tabHeaders != null) {
            text.append(row(tabHeaders.toArray(new String[0]), columns));
        }
        if (tabRows != null) {
            for (String tabRow : tabRows) {
                text.append(row(tabRow.split("\t", -1), columns));
            }
        }
        text.append(line('-'));

        Charset gbk = Charset.forName("GBK");
        printer.write(INIT);
        printer.write(CENTER);
        printer.write((context.getString(R.string.print_title) + "\n").getBytes(gbk));
        printer.write(LEFT);
        printer.write(text.toString().getBytes(gbk));
        if (feed) {
            printer.write(FEED);
        }
    }

    private static String row(String[] cells, int columns) {
        int width = Math.max(1, LINE_WIDTH / columns - 1);
        StringBuilder row = new StringBuilder();
        for (String cell : cells) {
            row.append(pad(nullToEmpty(cell), width));
        }
        return row.toString().replaceAll("\\s+$", "") + "\n";
    }

    /** Pads to width display columns, a Chinese character taking two. */
    private static String pad(String cell, int width) {
        StringBuilder out = new StringBuilder(cell);
        int used = 0;
        for (int i = 0; i < cell.length(); i++) {
            used += cell.charAt(i) > 0xFF ? 2 : 1;
        }
        for (; used < width; used++) {
            out.append(' ');
        }
        return out.append(' ').toString();
    }

    private static String line(char c) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < LINE_WIDTH; i++) {
            out.append(c);
        }
        return out.append('\n').toString();
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
