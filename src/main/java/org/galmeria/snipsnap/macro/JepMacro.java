/*
 * Radeox macro named jep that renders its first parameter as a linked JEP label. It zero-pads the
 * number to four digits, HTML-escapes it, and writes a no-break span holding an optional
 * external-image marker and a link to the JEP page.
 */
package org.galmeria.snipsnap.macro;

import java.io.IOException;
import java.io.Writer;

import org.radeox.api.engine.ImageRenderEngine;
import org.radeox.api.engine.RenderEngine;
import org.radeox.api.engine.context.RenderContext;
import org.radeox.macro.BaseMacro;
import org.radeox.macro.parameter.MacroParameter;
import org.radeox.util.Encoder;

/**
 * Macro to display links to Jabber Enhancement Proposals (JEPs).
 */
public class JepMacro extends BaseMacro {
    /**
     * Throws when called with no positional parameter; any extra parameters are ignored.
     */
    public void execute(Writer writer, MacroParameter params) throws IOException {
        if (params.getLength() < 1)
            throw new IllegalArgumentException("Missing parameter 1: JEP number");

        // Values of four or more characters are used unchanged; for example, 45 becomes 0045,
        // giving jep-0045.html and the text JEP-0045.
        StringBuffer number = new StringBuffer(params.get(0));

        // Zero-pad the JEP number to four digits.
        while(number.length() < 4)
            number.insert(0, "0");

        String jepNumber = Encoder.escape(number.toString());

        RenderContext context = params.getContext();
        RenderEngine engine = context.getRenderEngine();
        writer.write("<span class=\"nobr\">");
        // Only image-capable engines prepend their external-link image; other engines write the
        // link alone.
        if (engine instanceof ImageRenderEngine) {
            writer.write(((ImageRenderEngine) engine).getExternalImageLink());
        }
        writer.write("<a href=\"http://www.jabber.org/jeps/jep-");
        writer.write(jepNumber);
        writer.write(".html\">");
        writer.write("JEP-");
        writer.write(jepNumber);
        writer.write("</a></span>");
    }

    public String getName() {
        return "jep";
    }

    public String getDescription() {
        return "Formats a Jabber Enhancement Proposal (JEP.)";
    }

    public String[] getParamDescription() {
        String[] description = {"1: The JEP number"};
        return description;
    }
}
