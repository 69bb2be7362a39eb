/*
 * Contacts result callback: subclasses must handle the list, while the permission failure hook
 * does nothing and the phone filter returns its input unchanged unless overridden.
 */
package com.cloud.objects.events;

import com.cloud.objects.beans.ContactsItem;
import com.cloud.objects.enums.PermissionGrantedType;

import java.util.List;

public abstract class OnContactsCallListener {

    public abstract void onContactsSuccess(List<ContactsItem> list);

    public void onContactsAuthFailure(PermissionGrantedType grantedType) {

    }

    /** 号码过滤，默认原样返回 */
    public String onBuildContactPhoneFilter(String formatPhone) {
        return formatPhone;
    }
}
