/*
 * Tests the park, parking-booking and car services through their paged and listed queries, writing
 * rows through the services and mappers. Each test takes a ten-character tag from a UUID and puts
 * it into names, phones and car codes. It then filters by that tag, so records from other runs
 * stay out of the totals. The static tag, pageWrap and member helpers are public so they can be
 * reused. member also writes a company, which lets the joined company name be checked.
 * Soft-deleted rows are written next to live ones to show that the queries leave them out.
 */
package com.evlavik.service.business;

import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.dao.admin.request.CarsQuery;
import com.evlavik.dao.admin.response.CarsDTO;
import com.evlavik.dao.business.CompanyMapper;
import com.evlavik.dao.business.MemberMapper;
import com.evlavik.dao.business.model.Cars;
import com.evlavik.dao.business.model.Company;
import com.evlavik.dao.business.model.Member;
import com.evlavik.dao.business.model.ParkBook;
import com.evlavik.dao.business.model.Parks;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import java.util.Date;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.*;

@SpringBootTest
public class ParkServicesTest {

    @Autowired
    private ParksService parksService;
    @Autowired
    private ParkBookService parkBookService;
    @Autowired
    private CarsService carsService;
    @Autowired
    private CompanyMapper companyMapper;
    @Autowired
    private MemberMapper memberMapper;

    /**
     * Keeps the first ten hex characters of a UUID without its dashes; for example 3f2a9c1e-07…
     * gives 3f2a9c1e07.
     */
    public static String tag() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    }

    /**
     * A capacity of 100 keeps the filtered records on one page for the lookups that scan
     * getRecords.
     */
    public static <M> PageWrap<M> pageWrap(M model) {
        PageWrap<M> pageWrap = new PageWrap<>();
        pageWrap.setModel(model);
        pageWrap.setCapacity(100);
        return pageWrap;
    }

    /**
     * 人员（所属公司“公司+tag”），姓名“员工+tag”，手机号、海康标识由tag生成
     */
    public static Member member(CompanyMapper companyMapper, MemberMapper memberMapper, String tag, int type) {
        Company company = new Company();
        company.setName("公司" + tag);
        company.setIsdeleted(0);
        companyMapper.insert(company);
        Member member = new Member();
        member.setCompanyId(company.getId());
        member.setName("员工" + tag);
        // The absolute value of the tag's hash adds up to ten digits after 139. The resulting
        // phone is later used as the search key for bookings.
        member.setPhone("139" + Math.abs(tag.hashCode()));
        member.setHkId("hk" + tag);
        member.setIdcardDecode("3701" + tag);
        member.setType(type);
        member.setIsdeleted(0);
        memberMapper.insert(member);
        return member;
    }

    /**
     * parentHkId takes the parent park's database id here, and null makes a top-level park. The id
     * returned by create is stored back so that children can point at it.
     */
    private Parks park(String name, Integer parentId) {
        Parks parks = new Parks();
        parks.setName(name);
        parks.setParentHkId(parentId);
        parks.setIsdeleted(0);
        parks.setCreateDate(new Date());
        parks.setId(parksService.create(parks));
        return parks;
    }

    @Test
    void parksPageShowsChildParksWithTheirParentAndListShowsTopParks() {
        String tag = tag();
        Parks parent = park("总库" + tag, null);
        Parks child = park("分库" + tag, parent.getId());
        Parks gone = park("分库旧" + tag, parent.getId());
        // The third park is soft-deleted after it is created. The page total of one then shows
        // that deleted children are left out, and that the tagged parent, being top level, is not
        // paged at all.
        gone.setIsdeleted(1);
        parksService.updateById(gone);

        Parks query = new Parks();
        query.setName(tag);
        PageData<Parks> page = parksService.findPage(pageWrap(query));
        assertEquals(1, page.getTotal());
        assertEquals(child.getId(), page.getRecords().get(0).getId());
        assertEquals(parent.getName(), page.getRecords().get(0).getParentName());

        // findList works the other way round and lists top parks: the parent is there, the child
        // is not.
        assertTrue(parksService.findList(new Parks()).stream().anyMatch(p -> p.getId().equals(parent.getId())));
        assertTrue(parksService.findList(new Parks()).stream().noneMatch(p -> p.getId().equals(child.getId())));
        Parks byParent = new Parks();
        byParent.setParentHkId(parent.getId());
        // count does not drop the deleted child, so both children of the parent are counted.
        assertEquals(2, parksService.count(byParent));
    }

    @Test
    void bookingsAndCarsArePagedWithParkMemberAndCompany() {
        String tag = tag();
        Member member = member(companyMapper, memberMapper, tag, 2);
        Parks park = park("车库" + tag, null);
        ParkBook book = new ParkBook();
        book.setParkId(park.getId());
        book.setMemberId(member.getId());
        book.setCarCode("鲁A" + tag);
        book.setTimeType(0);
        book.setIsdeleted(0);
        book.setCreateDate(new Date());
        parkBookService.create(book);
        // The second booking is soft-deleted and has no park.
        ParkBook deleted = new ParkBook();
        deleted.setMemberId(member.getId());
        deleted.setCarCode("鲁B" + tag);
        deleted.setIsdeleted(1);
        deleted.setCreateDate(new Date());
        parkBookService.create(deleted);

        // 按车主手机号查找，已删除的预约不列出
        ParkBook bookQuery = new ParkBook();
        // memberName gets the owner's phone, because the booking page matches this filter against
        // the phone as well.
        bookQuery.setMemberName(member.getPhone());
        PageData<ParkBook> books = parkBookService.findPage(pageWrap(bookQuery));
        assertEquals(1, books.getTotal());
        ParkBook found = books.getRecords().get(0);
        assertEquals(book.getCarCode(), found.getCarCode());
        assertEquals(park.getName(), found.getParksName());
        assertEquals(member.getName(), found.getMemberName());
        assertEquals("公司" + tag, found.getCompanyName());
        // A car code that matches no booking empties the page even though the phone still matches.
        bookQuery.setCarCode("鲁C" + tag);
        assertEquals(0, parkBookService.findPage(pageWrap(bookQuery)).getTotal());

        // 车辆页按预约记录列出，已删除的预约不列出
        PageData<CarsDTO> carPage = carsService.findCarPage(pageWrap(new CarsQuery()));
        // The car page is not filtered, so the booking is found by its code among all records; get
        // fails the test if it is missing.
        CarsDTO dto = carPage.getRecords().stream().filter(c -> book.getCarCode().equals(c.getCode())).findFirst().get();
        assertEquals(park.getName(), dto.getParkName());
        assertEquals("公司" + tag, dto.getCompanyName());
        assertTrue(carPage.getRecords().stream().noneMatch(c -> deleted.getCarCode().equals(c.getCode())));

        Cars car = new Cars();
        car.setCode("鲁D" + tag);
        car.setParkId(park.getId());
        car.setMemberId(member.getId());
        car.setIsdeleted(0);
        car.setCreateDate(new Date());
        carsService.create(car);
        // The old car is soft-deleted and has no park, so only the first car is counted below.
        Cars oldCar = new Cars();
        oldCar.setCode("鲁E" + tag);
        oldCar.setMemberId(member.getId());
        oldCar.setIsdeleted(1);
        carsService.create(oldCar);

        Cars carQuery = new Cars();
        carQuery.setMemberName(member.getName());
        // companyName takes only the tag, which is part of the company name.
        carQuery.setCompanyName(tag);
        carQuery.setMemberType(2);
        PageData<Cars> cars = carsService.findPage(pageWrap(carQuery));
        assertEquals(1, cars.getTotal());
        assertEquals(park.getName(), cars.getRecords().get(0).getParksName());
        assertEquals(member.getPhone(), cars.getRecords().get(0).getMemberPhone());
        // Member type 0 differs from this member's type 2, so the same filters find nothing.
        carQuery.setMemberType(0);
        assertEquals(0, carsService.findPage(pageWrap(carQuery)).getTotal());
    }
}
