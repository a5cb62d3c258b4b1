/*
 * Bundles several unrelated helpers and callbacks behind one class whose kind and two untyped
 * fields, payload and extra, mean different things per use. For kind 5 it is a keyed pool. Payload
 * is the sentinel of a circular doubly linked list, and extra maps each key to its list entry,
 * which holds a stack of values. put appends new keys at the tail, removeLeast moves a key's entry
 * right behind the head, and pop drains from the tail backwards. For kind 3 it triangulates the
 * point list in payload one point at a time, keeping triangles in the IconBridge in extra and
 * flipping edges through legalizeTriangle after every insertion. The remaining methods (an HTTP
 * cacheability check, a build step, and ad, download and ripple callbacks) each cast the fields to
 * what they need.
 */
package app.clicks2;

import android.app.Activity;
import android.content.Context;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;

import ads.AdRewardListener;

import app.clicks.IconBridge;

import nativecache.NativeAdCache;

import app.holder.ObjectPair;
import com.android.billingclient.api.r_2;
import com.da.config.activity.AppRecommendActivity;
import com.da.config.activity.PromoPictureTask;
import com.example.search.view.RippleView;
import com.liveeffectlib.edit.EditTask;

import geometry.EdgeDistance;
import geometry.IconEntry;
import geometry.IconSource;
import geometry.NotEnoughPointsException;

import http.CacheControl;
import http.Request;
import http.Response;

import recycle.LinkedEntry;
import recycle.Poolable;

import ripple.RippleCompleteListener;

import app.callbacks.Callback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class PolygonTriangulator implements RippleCompleteListener, AdRewardListener, Callback {
    /**
     * Selects the behaviour of the single-int constructor and toString; only 5 changes either, and
     * it is fixed at construction.
     */
    public final int kind;
    /**
     * Per-use slot: the point list for triangulation, the list sentinel for kind 5, a context, or
     * a one-element boolean array shared by the ad callbacks; every method casts it and fails with
     * ClassCastException on an instance built for another use.
     */
    public Object payload;
    /**
     * Second per-use slot: the triangle set, the key-to-entry map, a string read by build, or the
     * activity or view a callback acts on.
     */
    public Object extra;

    /**
     * Triangulation setup with the points to insert and an empty triangle set; triangulate clears
     * or recreates that set on each run.
     */
    public PolygonTriangulator(List list) {
        this.kind = 3;
        this.payload = list;
        this.extra = new IconBridge(6);
    }

    /**
     * Generic form used by the callbacks; callers must pass values whose types match the casts in
     * the method they will trigger.
     */
    public PolygonTriangulator(int kind, Object payloadValue, Object extraValue) {
        this.kind = kind;
        this.payload = payloadValue;
        this.extra = extraValue;
    }

    /**
     * Only kind 5 gets state here: a sentinel entry built with a null key as list head, plus an
     * empty map; every other kind leaves both fields null.
     */
    public PolygonTriangulator(int kind) {
        this.kind = kind;
        switch (kind) {
            case 5:
                this.payload = new LinkedEntry(null);
                this.extra = new HashMap();
                return;
            default:
                return;
        }
    }

    /**
     * Stores the callback target in extra and the context in payload, the reverse of the argument
     * order.
     */
    public PolygonTriangulator(KeyEvent.Callback target, Context payloadValue, int kind) {
        this.kind = kind;
        this.extra = target;
        this.payload = payloadValue;
    }

    /**
     * Status codes 200, 203, 204, 300, 301, 308, 404, 405, 410, 414 and 501 pass the status test
     * outright. 302 and 307 pass only with an Expires header, a max-age, or a public or private
     * directive. Every other code returns false at once. A response that passes is still rejected
     * when its own or the request's Cache-Control has no-store. Example: a 302 with only
     * max-age=60 and no no-store on either side returns true.
     */
    public static boolean isCacheable(Response response, Request request) {
        boolean cacheable = false;
        int code = response.code;
        headerCheck:
        if (code != 200 && code != 410 && code != 414 && code != 501 && code != 203 && code != 204) {
            if (code != 307) {
                if (code == 308 || code == 404 || code == 405) {
                    break headerCheck;
                }
                switch (code) {
                    case 300:
                    case 301:
                        break headerCheck;
                    case 302:
                        break;
                    default:
                        return false;
                }
            }
            // 302 and 307 responses need explicit caching headers
            if (response.header("Expires") == null && response.cacheControl().maxAgeSeconds == -1 && !response.cacheControl().isPublic && !response.cacheControl().isPrivate) {
                return false;
            }
        }
        if (!response.cacheControl().noStore) {
            // The request's Cache-Control is parsed on first use and stored back on the request,
            // so later calls reuse it.
            CacheControl requestCacheControl = request.cacheControl;
            if (requestCacheControl == null) {
                requestCacheControl = CacheControl.parse(request.headers);
                request.cacheControl = requestCacheControl;
            }
            if (!requestCacheControl.noStore) {
                cacheable = true;
            }
        }
        return cacheable;
    }

    /**
     * The "first_party" test on extra runs before the null checks, so that value throws even when
     * payload is set; otherwise payload and extra must both be non-null before this object is
     * handed to the r_2 constructor.
     */
    public r_2 build() {
        if ("first_party".equals((String) this.extra)) {
            throw new IllegalArgumentException("Serialized doc id must be provided for first party products.");
        }
        if (((String) this.payload) == null) {
            throw new IllegalArgumentException("Product id must be provided.");
        }
        if (((String) this.extra) != null) {
            return new r_2(this);
        }
        throw new IllegalArgumentException("Product type must be provided.");
    }

    /**
     * Looks up or creates the key's entry, relinks it right after the head sentinel, and pops the
     * last value pushed for that key, or null when it has none. Because pop walks from the tail,
     * entries touched here are drained last. When the map already held the key, the passed key
     * goes to offer, since the stored entry keeps the earlier equal key.
     */
    public final Object removeLeast(Poolable key) {
        int size;
        HashMap map = (HashMap) this.extra;
        LinkedEntry entry = (LinkedEntry) map.get(key);
        if (entry == null) {
            entry = new LinkedEntry(key);
            map.put(key, entry);
        } else {
            key.offer();
        }
        // move the entry right behind the head
        LinkedEntry prev = entry.prev;
        prev.next = entry.next;
        entry.next.prev = prev;
        LinkedEntry head = (LinkedEntry) this.payload;
        entry.prev = head;
        entry.next = head.next;
        entry.next.prev = entry;
        entry.prev.next = entry;
        ArrayList values = entry.values;
        if (values != null) {
            size = values.size();
        } else {
            size = 0;
        }
        Object result;
        if (size > 0) {
            result = values.remove(size - 1);
        } else {
            result = null;
        }
        return result;
    }

    @Override
    public final void back(String str) {
        // The string argument is ignored. Uses the context in payload to get the cached file for
        // the recommended app's URL, then posts a kind-4 PromoPictureTask with this instance and
        // that file to the UI thread.
        AppRecommendActivity appRecommendActivity = (AppRecommendActivity) this.extra;
        String url = appRecommendActivity.recommendApp.url;
        File file = NativeAdCache.getFile((Context) this.payload, url);
        appRecommendActivity.runOnUiThread(new PromoPictureTask(4, this, file, false));
    }

    @Override
    public final void onAdClosed() {
        // The flag set by onAdReward decides the outcome: closing an ad without a reward does
        // nothing, so onAdReward must run first for the edit task to start on the UI thread.
        if (((boolean[]) this.payload)[0]) {
            Activity activity = (Activity) this.extra;
            activity.runOnUiThread(new EditTask(activity, 0));
        }
    }

    /**
     * Recursive edge flip. The triangle findDuplicate returns for triangle and edge is treated as
     * the neighbour across edge, and null stops the recursion. When vertex lies inside the
     * neighbour's circumcircle, both triangles are replaced by two that share a new diagonal from
     * the neighbour's far point to vertex, and the two sides facing vertex are checked again.
     */
    public final void legalizeTriangle(IconEntry triangle, ObjectPair edge, IconSource vertex) {
        IconBridge triangles = (IconBridge) this.extra;
        IconEntry veOpposite = triangles.findDuplicate(triangle, edge);
        if (veOpposite != null) {
            IconSource point = veOpposite.a;
            // Shifting the neighbour's three points so that vertex is the origin lets the
            // in-circle test use one 3x3 determinant of rows (dx, dy, dx²+dy²).
            double dmx = point.x - vertex.x;
            double dmy = point.y - vertex.y;
            IconSource point2 = veOpposite.b;
            double dnx = point2.x - vertex.x;
            double dny = point2.y - vertex.y;
            IconSource point3 = veOpposite.c;
            double dpx = point3.x - vertex.x;
            double dpy = point3.y - vertex.y;
            double dm = dmy * dmy + dmx * dmx;
            double dn = dny * dny + dnx * dnx;
            double dp = dpy * dpy + dpx * dpx;
            // in-circle determinant of the neighbouring triangle against the vertex
            double det = dm * dnx * dpy + (dmy * dn * dpx + dmx * dny * dp) - dm * dny * dpx - dmy * dnx * dp - dmx * dn * dpy;
            // The orientation of the neighbour's points sets which sign means inside: a
            // counter-clockwise order flips on a positive determinant, while a clockwise or
            // degenerate order flips on a negative one. Example: neighbour (0,0),(2,0),(0,2) has
            // orientation 4 and vertex (1,1) gives determinant 8, so the edge flips.
            if ((point2.y - point3.y) * (point.x - point3.x)
                    - (point.y - point3.y) * (point2.x - point3.x)
                    > 0.0 ? det > 0.0 : det < 0.0) {
                ((ArrayList) triangles.target).remove(triangle);
                ((ArrayList) triangles.target).remove(veOpposite);
                // Each replacement pairs the neighbour's far point with one endpoint of edge,
                // which swaps the shared edge for the diagonal to vertex.
                IconSource rA = veOpposite.oppositeVertex(edge);
                IconSource edgeB = (IconSource) edge.b;
                IconEntry first = new IconEntry(rA, edgeB, vertex);
                IconSource edgeC = (IconSource) edge.c;
                IconEntry second = new IconEntry(rA, edgeC, vertex);
                triangles.addEntry(first);
                triangles.addEntry(second);
                legalizeTriangle(first, new ObjectPair(rA, edgeB, false), vertex);
                legalizeTriangle(second, new ObjectPair(rA, edgeC, false), vertex);
            }
        }
    }

    /**
     * Pushes value onto the key's stack and creates an entry at the tail, just before the head
     * sentinel, for an unseen key. A repeated key reuses the stored entry and sends the passed key
     * to offer. Duplicate values are kept, one per put.
     */
    public final void put(Poolable key, Object value) {
        HashMap map = (HashMap) this.extra;
        LinkedEntry entry = (LinkedEntry) map.get(key);
        if (entry == null) {
            entry = new LinkedEntry(key);
            entry.next = entry;
            entry.prev = entry;
            LinkedEntry head = (LinkedEntry) this.payload;
            entry.prev = head.prev;
            entry.next = head;
            head.prev = entry;
            entry.prev.next = entry;
            map.put(key, entry);
        } else {
            key.offer();
        }
        if (entry.values == null) {
            entry.values = new ArrayList();
        }
        entry.values.add(value);
    }

    /**
     * Walks from the tail toward the head and returns the last value of the first entry that still
     * holds one. Each empty entry it passes is unlinked, removed from the map, and has its key
     * offered. Returns null on reaching the sentinel, which includes an empty map.
     */
    public final Object pop() {
        int size;
        LinkedEntry head = (LinkedEntry) this.payload;
        LinkedEntry entry = head.prev;
        while (!entry.equals(head)) {
            ArrayList values = entry.values;
            if (values != null) {
                size = values.size();
            } else {
                size = 0;
            }
            Object removed;
            if (size > 0) {
                removed = values.remove(size - 1);
            } else {
                removed = null;
            }
            if (removed != null) {
                return removed;
            }
            LinkedEntry prev = entry.prev;
            prev.next = entry.next;
            entry.next.prev = prev;
            Object entryKey = entry.key;
            ((HashMap) this.extra).remove(entryKey);
            ((Poolable) entryKey).offer();
            // entry.prev is still usable after unlinking because only the neighbours' links
            // changed, so the walk goes on toward the head.
            entry = entry.prev;
        }
        return null;
    }

    /**
     * Inserts the points one by one into a large enclosing triangle, then passes that triangle's
     * three corners to removeItemsFor. The triangle set is reset before the size check, so with a
     * null list or fewer than three points it is left empty and NotEnoughPointsException is thrown
     * unchecked.
     */
    public final void triangulate() {
        if (this.extra == null) {
            this.extra = new IconBridge(6);
        } else {
            ((ArrayList) ((IconBridge) this.extra).target).clear();
        }
        if (this.payload != null && ((List) this.payload).size() >= 3) {
            Iterator it = ((List) this.payload).iterator();
            double maxCoord = 0;
            while (it.hasNext()) {
                IconSource vertex = (IconSource) it.next();
                maxCoord = Math.max(Math.max(vertex.x, vertex.y), maxCoord);
            }
            // The enclosing triangle scales with the largest coordinate: a maximum of 10 gives
            // scale 160 and corners (0, 480), (480, 0) and (-480, -480).
            double scale = maxCoord * 16;
            IconSource superA = new IconSource(0, 3 * scale);
            IconSource superB = new IconSource(3 * scale, 0);
            IconSource superC = new IconSource(scale * -3, scale * -3);
            IconEntry superTriangle = new IconEntry(superA, superB, superC);
            ((IconBridge) this.extra).addEntry(superTriangle);
            for (int vIndex = 0; vIndex < ((List) this.payload).size(); vIndex++) {
                IconBridge triangles = (IconBridge) this.extra;
                IconSource vertex = (IconSource) ((List) this.payload).get(vIndex);
                IconEntry veContaining = null;
                Iterator it2 = ((ArrayList) triangles.target).iterator();
                while (it2.hasNext()) {
                    IconEntry ve = (IconEntry) it2.next();
                    IconSource cornerA = ve.a;
                    IconSource toVertexA = vertex.subtract(cornerA);
                    IconSource cornerB = ve.b;
                    IconSource sideAB = cornerB.subtract(cornerA);
                    // Takes the cross product of each side with the vector to vertex. Matching
                    // signs on all three sides mean the point is strictly inside, whatever the
                    // corner order. A zero only matches another zero, so a point lying on a side
                    // usually falls through to the edge branch below.
                    double crossA = toVertexA.y * sideAB.x - toVertexA.x * sideAB.y;
                    IconSource toVertexB = vertex.subtract(cornerB);
                    IconSource cornerC = ve.c;
                    IconSource sideBC = cornerC.subtract(cornerB);
                    double crossB = toVertexB.y * sideBC.x - toVertexB.x * sideBC.y;
                    if (Math.signum(crossA) == Math.signum(crossB)) {
                        IconSource toVertexC = vertex.subtract(cornerC);
                        IconSource sideCA = cornerA.subtract(cornerC);
                        double crossC = toVertexC.y * sideCA.x - toVertexC.x * sideCA.y;
                        if (Math.signum(crossA) == Math.signum(crossC)) {
                            veContaining = ve;
                            break;
                        }
                    }
                }
                if (veContaining == null) {
                    // the vertex lies on an edge: split the two triangles sharing the closest edge
                    IconSource point = (IconSource) ((List) this.payload).get(vIndex);
                    ArrayList edges = new ArrayList();
                    for (IconEntry tri : (ArrayList<IconEntry>) triangles.target) {
                        IconSource a = tri.a;
                        IconSource b = tri.b;
                        ObjectPair edgeAB = new ObjectPair(a, b, false);
                        IconSource ab = b.subtract(a);
                        // Projects the point onto each side and clamps the parameter to [0, 1], so
                        // the distance is measured to the segment rather than the infinite line.
                        // Example: side (0,0)-(4,0) and point (2,0) give t 0.5 and distance 0.
                        double tAB = point.subtract(a).dot(ab) / ab.dot(ab);
                        double tCA = 1.0;
                        if (tAB < 0.0) {
                            tAB = 0.0;
                        } else if (tAB > 1.0) {
                            tAB = 1.0;
                        }
                        double dxAB = a.x + ab.x * tAB - point.x;
                        double dyAB = a.y + ab.y * tAB - point.y;
                        EdgeDistance de1 = new EdgeDistance(edgeAB, Math.sqrt(dyAB * dyAB + dxAB * dxAB));
                        IconSource c = tri.c;
                        ObjectPair edgeBC = new ObjectPair(b, c, false);
                        IconSource bc = c.subtract(b);
                        double tBC = point.subtract(b).dot(bc) / bc.dot(bc);
                        if (tBC < 0.0) {
                            tBC = 0.0;
                        } else if (tBC > 1.0) {
                            tBC = 1.0;
                        }
                        double dxBC = b.x + bc.x * tBC - point.x;
                        double dyBC = b.y + bc.y * tBC - point.y;
                        EdgeDistance de2 = new EdgeDistance(edgeBC, Math.sqrt(dyBC * dyBC + dxBC * dxBC));
                        ObjectPair edgeCA = new ObjectPair(c, a, false);
                        IconSource ca = a.subtract(c);
                        // This side clamps through a separate variable that starts at 1, which
                        // ends the same way as the other two: below 0 becomes 0 and above 1 stays
                        // 1.
                        double projectionCA = point.subtract(c).dot(ca) / ca.dot(ca);
                        if (projectionCA < 0.0) {
                            tCA = 0.0;
                        } else if (!(projectionCA > 1.0)) {
                            tCA = projectionCA;
                        }
                        double dxCA = c.x + ca.x * tCA - point.x;
                        double dyCA = c.y + ca.y * tCA - point.y;
                        EdgeDistance[] dists = {de1, de2, new EdgeDistance(edgeCA, Math.sqrt(dyCA * dyCA + dxCA * dxCA))};
                        // Each triangle contributes only its nearest side, ranked by
                        // EdgeDistance's own ordering.
                        Arrays.sort(dists);
                        edges.add(dists[0]);
                    }
                    EdgeDistance[] edgeDistances = new EdgeDistance[edges.size()];
                    edges.toArray(edgeDistances);
                    Arrays.sort(edgeDistances);
                    // Element 0 of the overall sort is taken as the side the point lies on; the
                    // first triangle with that side and the triangle findDuplicate returns for it
                    // are both split.
                    ObjectPair closestEdge = edgeDistances[0].edge;
                    IconEntry ve0 = null;
                    Iterator it3 = ((ArrayList) ((IconBridge) this.extra).target).iterator();
                    while (it3.hasNext()) {
                        IconEntry ve = (IconEntry) it3.next();
                        if (ve.hasEdge(closestEdge)) {
                            ve0 = ve;
                            break;
                        }
                    }
                    IconEntry ve1 = ((IconBridge) this.extra).findDuplicate(ve0, closestEdge);
                    IconSource ve0A = ve0.oppositeVertex(closestEdge);
                    IconSource ve1A = ve1.oppositeVertex(closestEdge);
                    ((ArrayList) ((IconBridge) this.extra).target).remove(ve0);
                    ((ArrayList) ((IconBridge) this.extra).target).remove(ve1);
                    IconSource edgeStart = (IconSource) closestEdge.b;
                    IconSource edgeEnd = (IconSource) closestEdge.c;
                    // Four triangles fan from the point to both ends of that side and to the two
                    // far points, replacing the pair removed above.
                    IconEntry veA = new IconEntry(edgeStart, ve0A, (IconSource) ((List) this.payload).get(vIndex));
                    IconEntry veB = new IconEntry(edgeEnd, ve0A, (IconSource) ((List) this.payload).get(vIndex));
                    IconEntry veC = new IconEntry(edgeStart, ve1A, (IconSource) ((List) this.payload).get(vIndex));
                    IconEntry veD = new IconEntry(edgeEnd, ve1A, (IconSource) ((List) this.payload).get(vIndex));
                    ((IconBridge) this.extra).addEntry(veA);
                    ((IconBridge) this.extra).addEntry(veB);
                    ((IconBridge) this.extra).addEntry(veC);
                    ((IconBridge) this.extra).addEntry(veD);
                    // Only the outer sides, which face away from the new point, need the flip
                    // check.
                    legalizeTriangle(veA, new ObjectPair(edgeStart, ve0A, false), (IconSource) ((List) this.payload).get(vIndex));
                    legalizeTriangle(veB, new ObjectPair(edgeEnd, ve0A, false), (IconSource) ((List) this.payload).get(vIndex));
                    legalizeTriangle(veC, new ObjectPair(edgeStart, ve1A, false), (IconSource) ((List) this.payload).get(vIndex));
                    legalizeTriangle(veD, new ObjectPair(edgeEnd, ve1A, false), (IconSource) ((List) this.payload).get(vIndex));
                } else {
                    ((ArrayList) ((IconBridge) this.extra).target).remove(veContaining);
                    // An interior point splits its triangle into three, each joining one original
                    // side to the point, and each of those sides is then checked against its
                    // neighbour.
                    IconEntry veA = new IconEntry(veContaining.a, veContaining.b, (IconSource) ((List) this.payload).get(vIndex));
                    IconEntry veB = new IconEntry(veContaining.b, veContaining.c, (IconSource) ((List) this.payload).get(vIndex));
                    IconEntry veC = new IconEntry(veContaining.c, veContaining.a, (IconSource) ((List) this.payload).get(vIndex));
                    ((IconBridge) this.extra).addEntry(veA);
                    ((IconBridge) this.extra).addEntry(veB);
                    ((IconBridge) this.extra).addEntry(veC);
                    legalizeTriangle(veA, new ObjectPair(veContaining.a, veContaining.b, false), (IconSource) ((List) this.payload).get(vIndex));
                    legalizeTriangle(veB, new ObjectPair(veContaining.b, veContaining.c, false), (IconSource) ((List) this.payload).get(vIndex));
                    legalizeTriangle(veC, new ObjectPair(veContaining.c, veContaining.a, false), (IconSource) ((List) this.payload).get(vIndex));
                }
            }
            ((IconBridge) this.extra).removeItemsFor(superTriangle.a);
            ((IconBridge) this.extra).removeItemsFor(superTriangle.b);
            ((IconBridge) this.extra).removeItemsFor(superTriangle.c);
            return;
        }
        throw sneakyThrow(new NotEnoughPointsException());
    }

    @Override
    public final void onAdReward() {
        ((boolean[]) this.payload)[0] = true;
    }

    @Override
    public final void onComplete(RippleView rippleView) {
        // Plays haptic feedback first, then opens the launcher search for the widget in extra with
        // the context in payload.
        rippleView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        Context context = (Context) this.payload;
        SearchWidgetView.startLauncherSearch((SearchWidgetView) this.extra, context);
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            // Lists each entry from head to tail as {key:count}, then cuts the trailing comma and
            // space. Example: key k1 with two values and k2 with none give "GroupedLinkedMap(
            // {k1:2}, {k2:0} )"; an empty map gives "GroupedLinkedMap(  )".
            case 5:
                StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
                boolean hasEntries = false;
                for (LinkedEntry entry = ((LinkedEntry) this.payload).next;
                     !entry.equals(this.payload);
                     entry = entry.next) {
                    hasEntries = true;
                    sb.append('{');
                    sb.append(entry.key);
                    sb.append(':');
                    ArrayList values = entry.values;
                    sb.append(values != null ? values.size() : 0);
                    sb.append("}, ");
                }
                if (hasEntries) {
                    sb.delete(sb.length() - 2, sb.length());
                }
                sb.append(" )");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the throwable escapes with no throws clause; the
        // RuntimeException return type lets callers write throw sneakyThrow(...) to end control
        // flow.
        throw (T) thrown;
    }
}
