package com.selvemex.android.chs.attestation.apply.provincepicker;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * A province as the first column of the address picker shows it.
 */
public class ProvinceBean implements IPickerViewData {
    private final String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
