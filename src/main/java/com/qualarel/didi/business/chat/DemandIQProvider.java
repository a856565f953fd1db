/*
 * Smack provider that turns a demand IQ element into a DemandIQ. It walks pull-parser events until
 * the closing demand tag. Attributes on the demand start tag fill id, action, single, servertime
 * and sid. The child elements userId, mid and servertime are read as text.
 */
package com.qualarel.didi.business.chat;

import com.qualarel.didi.business.debug.Logger;

import java.io.IOException;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DemandIQProvider implements IQProvider {

	public DemandIQProvider() {
		super();
	}

	@Override
	public IQ parseIQ(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		DemandIQ demandIQ = new DemandIQ();
		int eventType = parser.getEventType();

		while (true) {
			String elementName = parser.getName();
			Logger.info("demand", "elementName=" + elementName);

			if (eventType == XmlPullParser.START_TAG) {
				Logger.info("demand", "parser.getText()=" + parser.getText());
				// elementName is compared only on start and end tags, where the parser reports a
				// name.
				if (elementName.equals("demand")) {
					demandIQ.setId(parser.getAttributeValue("", "id"));
					demandIQ.setAction(DemandIQ.DemandAction.fromString(parser
							.getAttributeValue("", "action")));
					demandIQ.setSingle(parser.getAttributeValue("", "single"));
					demandIQ.setServertime(parser.getAttributeValue("",
							"servertime"));
					demandIQ.setSid(parser.getAttributeValue("", "sid"));
				}
				if (elementName.equals("userId")) {
					demandIQ.setUserId(parser.nextText());
				}
				if (elementName.equals("mid")) {
					demandIQ.setMid(parser.nextText());
				}
				// A servertime child element is parsed after the demand tag, so it overwrites the
				// servertime attribute.
				if (elementName.equals("servertime")) {
					Logger.info("demand", "--------------------");

					// nextText reads the element's text and leaves the parser on that element's
					// end tag, so the next call moves past it.
					String servertime = parser.nextText();
					Logger.info("demand", servertime);
					demandIQ.setServertime(servertime);
				}
			} else if (eventType == XmlPullParser.END_TAG) {
				// Only the closing demand tag ends the loop; closing tags of the child elements
				// fall through to the next event.
				if ("demand".equals(elementName)) {
					break;
				}
			}
			eventType = parser.next();
		}
		return demandIQ;
	}
}
