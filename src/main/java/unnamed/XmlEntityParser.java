/*
 * Turns XML from an input stream into entity objects with a pull parser, mostly by reflection:
 * when a start tag's name matches a public field of an object being filled, the element's text is
 * assigned to that field. parseObject fills one object, parseList and parseQueryResult collect one
 * object per item tag, and parseRegionTree, parseDateLayers and parseNotice build fixed nested
 * shapes from attributes, item tags and text. All but parseRegionTree count what they set and
 * return null when the count is zero. Every method rethrows parse failures as the project's
 * network exception. Event codes are XmlPullParser constants: 0 start document, 1 end document, 2
 * start tag, 3 end tag.
 */
package unnamed;

import android.util.Xml;

import com.solvivo.app.entity.AreaInfo;
import com.solvivo.app.entity.AreaLayer;
import com.solvivo.app.entity.CityInfo;
import com.solvivo.app.entity.DateLayer;
import com.solvivo.app.entity.Favorite;
import com.solvivo.app.entity.PushMsg;
import com.solvivo.app.entity.QueryResult;
import com.solvivo.app.entity.RegionInfo;
import com.solvivo.app.entity.Sift;
import com.solvivo.app.net.SolviVoNetException;
import com.solvivo.app.service.Notice;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

/**
 * 实体类，xml解析类
 */
public class XmlEntityParser {
    private static final String TAG;

    static {
        TAG = XmlEntityParser.class.getSimpleName();
    }

    public XmlEntityParser() {
        super();
    }

    /**
     * Fills one clazz instance from every start tag whose name is a public field, at any depth, so
     * a repeated tag overwrites the earlier value. clazz needs an accessible no-argument
     * constructor, or the call fails. E.g. <r><id>7</id><name>A</name></r> on a class with public
     * String id and name sets both and counts 2; with no matching tag the result is null.
     */
    public static <T> T parseObject(InputStream inputStream, Class<T> clazz) {
        int count = 0;
        Object instance = null;
        int eventType;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(inputStream, "UTF-8");
            eventType = parser.getEventType();
            // Loops until END_DOCUMENT; START_DOCUMENT comes first, so the instance exists before
            // any tag is seen.
            while(eventType != 1) {
                switch(eventType) {
                    case 0:
                        instance = clazz.newInstance();
                        break;
                    case 2:
                        String tagName = parser.getName();
                        if(instance != null) {
                            try {
                                // getField sees only public fields, inherited ones included. A tag
                                // with no such field throws NoSuchFieldException, which the empty
                                // catch turns into a skipped tag.
                                Field field = instance.getClass().getField(tagName);
                                if(field != null) {
                                    // Counted before the assignment, so a field whose set fails
                                    // still makes the result non-null.
                                    ++count;

                                    try {
                                        // nextText returns the element's text and moves to its end
                                        // tag. It throws when the element has child elements, and
                                        // getText's value is then stored instead. A field that
                                        // cannot hold a String rejects both and stays unchanged.
                                        field.set(instance, parser.nextText());
                                    }
                                    catch(Exception e) {
                                        field.set(instance, parser.getText());
                                    }
                                }
                            }
                            catch(Exception e) {
                            }
                        }
                        break;
                }

                eventType = parser.next();
            }
        }
        catch(Exception e) {
            e.printStackTrace();
            // Setup, instantiation and parse errors all end here, so no partial object is
            // returned.
            throw new SolviVoNetException(e.getMessage(), e);
        }
        finally {
            // The stream is closed on every path, so callers must not reuse it.
            if(inputStream != null) {
                try {
                    inputStream.close();
                }
                catch(IOException e) {
                    e.printStackTrace();
                }

            }
        }

        if(count == 0) {
            instance = null;
        }

        return ((T)instance);
    }

    /**
     * Collects one clazz instance per tagName element. The item's start tag creates a fresh
     * instance, later start tags fill its public fields, and the item's end tag, compared ignoring
     * case, appends it; tags outside an item are ignored. E.g.
     * <l><item><id>1</id></item><item><id>2</id></item></l> with tagName "item" gives two items
     * with ids "1" and "2". If no item field matches, null is returned.
     */
    public static <T> ArrayList<T> parseList(InputStream inputStream, String tagName, Class<T> clazz) {
        ArrayList list = null;
        int count = 0;
        Object instance = null;
        int eventType;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(inputStream, "UTF-8");
            eventType = parser.getEventType();
            while(eventType != 1) {
                switch(eventType) {
                    case 0:
                        list = new ArrayList();
                        break;
                    case 2:
                        String name = parser.getName();
                        if(instance != null) {
                            try {
                                Field field = instance.getClass().getField(name);
                                if(field != null) {
                                    ++count;

                                    try {
                                        field.set(instance, parser.nextText());
                                    }
                                    catch(Exception e) {
                                        field.set(instance, parser.getText());
                                    }
                                }
                            }
                            catch(Exception e) {
                            }
                        }

                        // Checked after the field lookup, so the item tag itself is never read as
                        // a field of the instance it opens.
                        if(name.equals(tagName)) {
                            instance = clazz.newInstance();
                        }
                        break;
                    case 3:
                        // Clearing instance after appending stops tags between items from being
                        // assigned to the finished item.
                        if(tagName.equalsIgnoreCase(parser.getName()) && instance != null) {
                            list.add(instance);
                            instance = null;
                        }
                        break;
                }

                eventType = parser.next();
            }
        }
        catch(Exception e) {
            e.printStackTrace();
            throw new SolviVoNetException(e.getMessage(), e);
        }
        finally {
            try {
                // Closed on every path, as in parseObject.
                inputStream.close();
            }
            catch(IOException e) {
                e.printStackTrace();
            }

        }

        if(count == 0) {
            list = null;
        }

        return ((ArrayList<T>)list);
    }

    /**
     * Works like parseList, but the items go into the list of a new QueryResult, and any start tag
     * naming a public QueryResult field, at any depth, is copied into that field. Both kinds of
     * field add to the count, so a reply with only top-level fields returns a result with an empty
     * list.
     */
    public static <T> QueryResult<T> parseQueryResult(InputStream inputStream, String tagName, Class<T> clazz) {
        QueryResult queryResult = null;
        int count = 0;
        ArrayList listItem = null;
        Object instance = null;
        int eventType;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(inputStream, "UTF-8");
            eventType = parser.getEventType();
            while(eventType != 1) {
                switch(eventType) {
                    case 0:
                        queryResult = new QueryResult();
                        listItem = new ArrayList<>();
                        queryResult.setList(listItem);
                        break;
                    case 2:
                        String attrName = parser.getName();
                        try {
                            // QueryResult is offered each tag first. When it matches, nextText
                            // consumes the element, so an item field of the same name then gets
                            // getText's value from the fallback.
                            Field field = queryResult.getClass().getField(attrName);
                            if(field != null) {
                                ++count;
                                // No fallback here: a failing nextText or set leaves the field
                                // unset, though it is already counted.
                                field.set(queryResult, parser.nextText());
                            }
                        }
                        catch(Exception e) {
                        }

                        try {
                            if(instance != null) {
                                Field field = instance.getClass().getField(attrName);
                                if(field != null) {
                                    ++count;

                                    try {
                                        field.set(instance, parser.nextText());
                                    }
                                    catch(Exception e) {
                                        // Every failure is swallowed, so one bad value never
                                        // aborts the parse.
                                        try {
                                            field.set(instance, parser.getText());
                                        }
                                        catch(Exception e1) {
                                        }
                                    }
                                }
                            }
                        }
                        catch(Exception e) {
                        }

                        if(attrName.equals(tagName)) {
                            instance = clazz.newInstance();
                        }
                        break;
                    case 3:
                        // Items are appended on their end tag, compared ignoring case, as in
                        // parseList.
                        if(tagName.equalsIgnoreCase(parser.getName()) && instance != null) {
                            listItem.add(instance);
                            instance = null;
                        }
                        break;
                }

                eventType = parser.next();
            }
        }
        catch(Exception e) {
            e.printStackTrace();
            throw new SolviVoNetException(e.getMessage(), e);
        }
        finally {
            try {
                // Closed on every path.
                inputStream.close();
            }
            catch(IOException e) {
                e.printStackTrace();
            }

        }

        if(count == 0) {
            queryResult = null;
        }

        return (QueryResult<T>) queryResult;
    }

    /**
     * Builds a list of RegionInfo, each holding CityInfo entries that hold AreaInfo entries, from
     * attributes only; element text is ignored. End tags set the nesting: an area end adds the
     * current area to the current city's list, a city end adds the city to the current region's
     * list, and a region end adds the region to the result. No count is kept, so a document
     * without regions gives an empty list rather than null. The stream is left for the caller to
     * close.
     */
    public static <T> ArrayList<T> parseRegionTree(InputStream inputStream, String cityTagName, String regionTagName, String areaTagName) {
        ArrayList list = null;
        ArrayList areaInfoList = null;
        ArrayList<CityInfo> cityInfoList = null;
        RegionInfo regionInfo = null;
        CityInfo cityInfo = null;
        AreaInfo areaInfo = null;
        int eventType;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(inputStream, "UTF-8");
            eventType = parser.getEventType();
            while(eventType != 1) {
                switch(eventType) {
                    case 0:
                        list = new ArrayList();
                        regionInfo = new RegionInfo();
                        cityInfoList = new ArrayList<>();
                        areaInfoList = new ArrayList();
                        break;
                    case 2:
                        String tagName = parser.getName();
                        // Attributes are read by position: a region's name is attribute 1, and
                        // cities and areas take their code from 0 and their name from 1. Too few
                        // attributes raises an error that aborts the parse.
                        if (tagName.equals(regionTagName)) {
                            regionInfo = new RegionInfo();
                            regionInfo.setName(parser.getAttributeValue(1));
                            // Each region starts its own city list, which its end tag attaches.
                            cityInfoList = new ArrayList();
                        } else if (tagName.equals(cityTagName)) {
                            cityInfo = new CityInfo();
                            cityInfo.setCode(parser.getAttributeValue(0));
                            cityInfo.setName(parser.getAttributeValue(1));
                            // Likewise, each city starts its own area list.
                            areaInfoList = new ArrayList<>();
                        } else {
                            if (tagName.equals(areaTagName)) {
                                areaInfo = new AreaInfo();
                                areaInfo.setCode(parser.getAttributeValue(0));
                                areaInfo.setName(parser.getAttributeValue(1));
                            }
                        }
                        break;
                    case 3:
                        // City end tags compare ignoring case; region and area end tags compare
                        // exactly.
                        if (cityTagName.equalsIgnoreCase(parser.getName()) && cityInfo != null) {
                            cityInfo.setAreaList(areaInfoList);
                            cityInfoList.add(cityInfo);
                            cityInfo = null;
                        }

                        if (regionTagName.equals(parser.getName()) && regionInfo != null) {
                            regionInfo.setCityList(cityInfoList);
                            list.add(regionInfo);
                        }

                        if (areaTagName.equals(parser.getName()) && areaInfo != null) {
                            areaInfoList.add(areaInfo);
                            areaInfo = null;
                        }
                        break;
                }

                eventType = parser.next();
            }
        }
        catch(Exception e) {
            e.printStackTrace();
            throw new SolviVoNetException(e.getMessage(), e);
        }

        return (ArrayList<T>)list;
    }

    /**
     * Builds a QueryResult whose list holds AreaLayer entries, each carrying the DateLayer
     * children found inside it. Area and date tags take their id from their first attribute, text
     * tags inside an open date fill its public fields, and any tag naming a public QueryResult
     * field is copied into it. Each area tag, date tag and matched field adds to the count, so
     * null comes back only when none appear. The stream is left for the caller to close.
     */
    public static <T> QueryResult<T> parseDateLayers(InputStream inputStream, String filterDateTagName, String filterAreaTagName) {
        QueryResult queryResult = null;
        int count = 0;
        ArrayList list = null;
        DateLayer filterDate = null;
        ArrayList list2 = null;
        AreaLayer filterArea = null;
        int eventType;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(inputStream, "UTF-8");
            eventType = parser.getEventType();
            while(eventType != 1) {
                switch(eventType) {
                    case 0:
                        queryResult = new QueryResult<>();
                        list = new ArrayList<>();
                        queryResult.setList(list);
                        filterArea = new AreaLayer();
                        list2 = new ArrayList<>();
                        break;
                    case 2:
                        String tagName = parser.getName();
                        try {
                            // QueryResult fields are tried on every tag, inside areas too; errors
                            // such as unknown names are ignored.
                            Field field = queryResult.getClass().getField(tagName);
                            if(field != null) {
                                ++count;
                                field.set(queryResult, parser.nextText());
                            }
                        }
                        catch(Exception e) {
                        }

                        try {
                            if (filterDate != null) {
                                Field field = filterDate.getClass().getField(tagName);
                                if (field != null) {
                                    ++count;
                                    // No getText fallback: a date field whose text cannot be read
                                    // stays unset but is still counted.
                                    field.set(filterDate, parser.nextText());
                                }
                            }
                        } catch (Exception e) {

                        }

                        if (tagName.equals(filterAreaTagName)) {
                            ++count;
                            filterArea = new AreaLayer();
                            // getAttributeValue(0) throws on a tag without attributes, which
                            // aborts the whole parse through the catch below.
                            filterArea.setId(parser.getAttributeValue(0));
                            // Each area starts its own date list, which is attached at the area's
                            // end tag.
                            list2 = new ArrayList();
                            break;
                        } else {
                            if (tagName.equals(filterDateTagName)) {
                                ++count;
                                filterDate = new DateLayer();
                                filterDate.setId(parser.getAttributeValue(0));
                                break;
                            }
                        }
                        break;
                    case 3:
                        // A date joins the current area's list on its end tag, compared ignoring
                        // case, and is cleared so later tags stop filling it.
                        if (filterDateTagName.equalsIgnoreCase(parser.getName()) && filterDate != null) {
                            list2.add(filterDate);
                            filterDate = null;
                        }

                        if (filterAreaTagName.equals(parser.getName()) && filterArea != null) {
                            // Area end tags compare exactly; the finished area joins the result
                            // list.
                            filterArea.setDate(list2);
                            list.add(filterArea);
                            filterArea = null;
                        }
                        break;
                }

                eventType = parser.next();
            }
        }
        catch(Exception e) {
            e.printStackTrace();
            throw new SolviVoNetException(e.getMessage(), e);
        }

        if(count == 0) {
            queryResult = null;
        }

        return (QueryResult<T>) queryResult;
    }

    /**
     * Builds a Notice with three lists, push messages, subscription sifts and favourites; each
     * item is opened by its own tag and appended at its matching end tag. Each start tag is
     * offered first to Notice's public fields, then to every open item, and only then checked as
     * an item tag, so a tag never fills the item it opens. Returns null when nothing was set, and
     * leaves the stream for the caller to close.
     */
    public static Notice parseNotice(InputStream inputStream, String pushMsgTag, String subSiftTag, String favoriteTag) {
        ArrayList pushMsgList = null;
        ArrayList subSiftList = null;
        ArrayList favoutiteList = null;
        Notice notice = null;
        PushMsg pushMsg = null;
        Sift sift = null;
        Favorite favourite = null;
        int count = 0;
        int eventType;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(inputStream, "UTF-8");
            eventType = parser.getEventType();
            while(eventType != 1) {
                switch(eventType) {
                    case 0:
                        notice = new Notice();
                        pushMsgList = new ArrayList();
                        subSiftList = new ArrayList();
                        favoutiteList = new ArrayList();
                        notice.setPushMsgList(pushMsgList);
                        notice.setSubscriptionSiftList(subSiftList);
                        notice.setFavoriteList(favoutiteList);
                        break;
                    case 2:
                        String tagName = parser.getName();
                        try {
                            // Notice takes the text first through nextText. An open item with a
                            // same-named field then hits the fallback and gets getText's value
                            // after the element was consumed.
                            Field field = notice.getClass().getField(tagName);
                            if(field != null) {
                                ++count;
                                field.set(notice, parser.nextText());
                            }
                        }
                        catch (Exception e) {
                        }

                        // Several items may be open at once, for instance one nested in another,
                        // and each one is offered the tag.
                        if (pushMsg != null) {
                            try {
                                Field field = pushMsg.getClass().getField(tagName);
                                if(field != null) {
                                    ++count;

                                    try {
                                        field.set(pushMsg, parser.nextText());
                                    }
                                    catch (Exception e) {
                                        field.set(pushMsg, parser.getText());
                                    }
                                }
                            }
                            catch (Exception e) {
                            }
                        }

                        if (sift != null) {
                            try {
                                Field field = sift.getClass().getField(tagName);
                                if(field != null) {
                                    ++count;

                                    try {
                                        field.set(sift, parser.nextText());
                                    }
                                    catch (Exception e) {
                                        field.set(sift, parser.getText());
                                    }
                                }
                            }
                            catch (Exception e) {
                            }
                        }

                        if (favourite != null) {
                            try {
                                Field field = favourite.getClass().getField(tagName);
                                if(field != null) {
                                    ++count;

                                    try {
                                        field.set(favourite, parser.nextText());
                                    } catch (Exception e) {
                                        field.set(favourite, parser.getText());
                                    }
                                }
                            }
                            catch (Exception e) {
                            }
                        }

                        // Item tags are checked in the order push message, sift, favourite, and
                        // the first match opens one item.
                        if(tagName.equals(pushMsgTag)) {
                            pushMsg = new PushMsg();
                        } else {
                            if(tagName.equals(subSiftTag)) {
                                sift = new Sift();
                            } else {
                                if(tagName.equals(favoriteTag)) {
                                    favourite = new Favorite();
                                }
                            }
                        }
                        break;
                    case 3:
                        // End tags compare ignoring case and close only an open item, which joins
                        // the list handed to the Notice at document start.
                        if(pushMsgTag.equalsIgnoreCase(parser.getName())) {
                            if(pushMsg != null) {
                                pushMsgList.add(pushMsg);
                                pushMsg = null;
                            }
                        } else {
                            if(subSiftTag.equalsIgnoreCase(parser.getName())) {
                                if(sift != null) {
                                    subSiftList.add(sift);
                                    sift = null;
                                }
                            } else {
                                if(favoriteTag.equalsIgnoreCase(parser.getName()) && favourite != null) {
                                    favoutiteList.add(favourite);
                                    favourite = null;
                                }
                            }
                        }
                        break;
                }

                eventType = parser.next();
            }
        } catch(Exception e) {
            e.printStackTrace();
            throw new SolviVoNetException(e.getMessage(), e);
        }

        // Empty or unmatched documents give null rather than an empty Notice.
        if(count == 0) {
            notice = null;
        }

        return notice;
    }
}
