package compat;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

/**
 * Queries a provider with its selection, arguments and order in one Bundle (API 26 and up).
 */
public final class ContentResolverHelper {

    private ContentResolverHelper() {
    }

    public static Cursor query(ContentResolver resolver, Uri uri, String[] projection, Bundle queryArgs) {
        return resolver.query(uri, projection, queryArgs, null);
    }
}
