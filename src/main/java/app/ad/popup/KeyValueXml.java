/*
 * Turns a flat XML document into a map from each direct child element name of the root to the
 * value of that element's first child node. parseXml returns null for empty input or a parse error
 * and otherwise a filled instance, and getValue then looks keys up with a fallback. Elements below
 * the first level are not read as keys.
 */
package app.ad.popup;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class KeyValueXml {
   public final HashMap<String, String> values = new HashMap<>();

   public static KeyValueXml parseXml(String value) {
      if (TextUtils.isEmpty(value)) {
         return null;
      }
      KeyValueXml keyValueXml = new KeyValueXml();
      boolean res = true;
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      try {
         // Rejects DOCTYPE declarations where the parser supports that feature; otherwise parsing
         // goes on without it.
         factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      } catch (ParserConfigurationException ignored) {
         // feature not supported by this parser
      }
      try {
         Document document = factory.newDocumentBuilder().parse(
                 new ByteArrayInputStream(value.getBytes()));
         Element docEle = document.getDocumentElement();
         if (docEle != null) {
            NodeList childList = docEle.getChildNodes();
            for (int i = 0; i < childList.getLength(); i++) {
               Node child = childList.item(i);
               if (child == null || child.getNodeType() != Node.ELEMENT_NODE) {
                  continue;
               }
               Element e = (Element) child;
               // Only the first child is read, so <a>x<b/>y</a> stores "x"; if that child is an
               // element its node value is null and null is stored. A repeated name keeps the last
               // value.
               if (e.getFirstChild() != null) {
                  String val = e.getFirstChild().getNodeValue();
                  keyValueXml.values.put(e.getNodeName(), val);
               }
            }
         }
      } catch (ParserConfigurationException | SAXException | IOException e) {
         e.printStackTrace();
         res = false;
      }
      if (res) {
         return keyValueXml;
      }
      return null;
   }

   public String getValue(String key, String def) {
      // containsKey is used rather than a null check, so a key stored with null returns null, not
      // def.
      if (this.values.containsKey(key)) {
         return this.values.get(key);
      }
      return def;
   }
}
