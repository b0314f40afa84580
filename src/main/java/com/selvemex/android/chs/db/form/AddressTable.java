package com.selvemex.android.chs.db.form;

import org.litepal.crud.DataSupport;

/**
 * LitePal table named in litepal.xml; the lease form only keeps an (unfilled) list of it.
 */
public class AddressTable extends DataSupport {
}
