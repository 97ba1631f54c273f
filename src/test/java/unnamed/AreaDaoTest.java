/*
 * Checks AreaDao's lookups against the shipped database: provinces, cities and districts with
 * their codes, the transfer regions, and the raw CityInfo queries. Name lists come back as one
 * string joined by ";", which split turns back into a list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solvivo.app.entity.CityInfo;
import com.solvivo.app.tudi.MyApplication;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** AreaDao over the cityset.db that ships as an asset and MyApplication unpacks. */
@RunWith(RobolectricTestRunner.class)
public class AreaDaoTest {

	private static List<String> split(String joined) {
		return Arrays.asList(joined.split(";"));
	}

	@Test
	public void answersTheParcelHierarchyAndIds() {
		AreaDao dao = MyApplication.getInstance().getAreaDao();
		assertTrue(split(dao.getAllProvinces()).contains("北京市"));
		// "北京" as the screens write it is the province 北京市, whose one city is 北京市
		assertEquals("北京市", dao.getCityNames(1, "北京"));
		List<String> districts = split(dao.getAreaNames(1, "北京市"));
		List<String> ids = split(dao.getAreaIds("北京市"));
		assertTrue(districts.contains("朝阳区"));
		// Names and ids are parallel lists, so the id at a district's index is that district's
		// code.
		assertEquals(districts.size(), ids.size());
		assertEquals("110105", ids.get(districts.indexOf("朝阳区")));
		assertEquals("110100", dao.getCityId("北京"));
		assertEquals("110000", dao.getProvince("110100"));
		// An unknown name gives an empty string from getCityNames but null from getDistrictIds.
		assertEquals("", dao.getCityNames(1, "不存在"));
		assertNull(dao.getDistrictIds("不存在"));
	}

	@Test
	public void answersTransferRegionsAndCityLookup() {
		MyApplication app = MyApplication.getInstance();
		AreaDao dao = app.getAreaDao();
		assertTrue(split(dao.getRegions(2)).contains("华东"));
		assertTrue(split(dao.getProvinces(2, "华东")).contains("上海市"));
		CityInfo city = dao.queryObject(CityInfo.class, "zpg", "CityName Like '%北京%' and Level='2'");
		assertEquals("110100", city.Code);
		assertEquals("110000", city.FatherCode);
		assertNull(dao.queryEntity(CityInfo.class, "zpg", "CityName = '不存在'"));
		// The value of the "usages;1" entry in the key-value map must begin with the "不限" (any)
		// option.
		assertTrue(app.getKvMap().get("usages;1").value.startsWith("不限;"));
	}
}
