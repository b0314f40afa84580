// Stand-in for the Alibaba IM SDK (not served by any registry): the SDK's contact record, only named as a
// parameter type of IYWCrossContactProfileCallback.updateContactInfo.
package com.alibaba.mobileim.lib.model.contact;

public class Contact {
}
