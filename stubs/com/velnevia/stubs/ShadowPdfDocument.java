/*
 * In this stub, startPage gives each page a PageCanvas, finishPage collects it, and writeTo turns
 * the collected text runs into a small text-only PDF, whereas the platform renders every drawing
 * operation into the file.
 */
package com.velnevia.stubs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import dalvik.system.CloseGuard;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in for the platform's PDF renderer (host code, not the app's), which Robolectric does not
 * implement: its native document is always "closed". Each page hands out a real Canvas that keeps
 * the text drawn on it, and writeTo writes the finished pages out as a plain PDF with that text.
 * Named in robolectric.properties.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {

    @RealObject
    private PdfDocument document;
    private final List<PageCanvas> pages = new ArrayList<>();
    private PdfDocument.Page current;
    private boolean closed;

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo pageInfo) {
        if (closed) {
            throw new IllegalStateException("document is closed!");
        }
        if (current != null) {
            throw new IllegalStateException("current page not finished!");
        }
        current = ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, new PageCanvas(pageInfo)),
                ClassParameter.from(PdfDocument.PageInfo.class, pageInfo));
        return current;
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        if (page != current) {
            throw new IllegalStateException("invalid page");
        }
        // The platform's finishPage also rejects a null or already finished page and releases the
        // page's canvas; here the canvas stays attached so that writeTo can read its text.
        pages.add((PageCanvas) page.getCanvas());
        current = null;
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        if (closed) {
            throw new IllegalStateException("document is closed!");
        }
        Charset ansi = Charset.forName("windows-1252");
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        pdf.write("%PDF-1.4\n".getBytes(ansi));
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            kids.append(5 + 2 * i).append(" 0 R ");
        }
        writeObject(pdf, offsets, "<< /Type /Catalog /Pages 2 0 R >>".getBytes(ansi));
        writeObject(pdf, offsets, ("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>").getBytes(ansi));
        writeObject(pdf, offsets, font("Helvetica").getBytes(ansi));
        writeObject(pdf, offsets, font("Helvetica-Bold").getBytes(ansi));
        for (int i = 0; i < pages.size(); i++) {
            PageCanvas page = pages.get(i);
            writeObject(pdf, offsets, String.format(Locale.ROOT,
                    "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 %d %d] /Contents %d 0 R"
                            + " /Resources << /Font << /F1 3 0 R /F2 4 0 R >> >> >>",
                    page.width, page.height, 6 + 2 * i).getBytes(ansi));
            byte[] content = page.content.toString().getBytes(ansi);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            stream.write(("<< /Length " + content.length + " >>\nstream\n").getBytes(ansi));
            stream.write(content);
            stream.write("\nendstream".getBytes(ansi));
            writeObject(pdf, offsets, stream.toByteArray());
        }
        int xref = pdf.size();
        StringBuilder tail = new StringBuilder("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            tail.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        }
        tail.append("trailer\n<< /Size ").append(offsets.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        pdf.write(tail.toString().getBytes(ansi));
        out.write(pdf.toByteArray());
    }

    @Implementation
    protected void close() {
        if (!closed) {
            closed = true;
            ((CloseGuard) ReflectionHelpers.getField(document, "mCloseGuard")).close();
        }
    }

    private static String font(String name) {
        return "<< /Type /Font /Subtype /Type1 /BaseFont /" + name + " /Encoding /WinAnsiEncoding >>";
    }

    private static void writeObject(ByteArrayOutputStream pdf, List<Integer> offsets, byte[] body) throws IOException {
        offsets.add(pdf.size());
        pdf.write((offsets.size() + " 0 obj\n").getBytes(Charset.forName("windows-1252")));
        pdf.write(body);
        pdf.write("\nendobj\n".getBytes(Charset.forName("windows-1252")));
    }

    /** A page's canvas: draws as usual and keeps each text run as PDF text in page coordinates. */
    static final class PageCanvas extends Canvas {
        final int width;
        final int height;
        final StringBuilder content = new StringBuilder();

        PageCanvas(PdfDocument.PageInfo info) {
            super(Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888));
            width = info.getPageWidth();
            height = info.getPageHeight();
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            super.drawText(text, x, y, paint);
            String escaped = text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
            content.append(String.format(Locale.ROOT, "BT /%s %.1f Tf %.1f %.1f Td (%s) Tj ET\n",
                    paint.isFakeBoldText() ? "F2" : "F1", paint.getTextSize(), x, height - y, escaped));
        }
    }
}
