package teldeza.coroutines;

import com.telriro.teldeza.billing.ActivePurchaseInfo;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.util.TimeZone;

public final class PurchaseDaysCalculator {
   // days component of the period between the purchase date and today, in the default time zone
   public static final int purchasePeriodDays(final ActivePurchaseInfo info) {
      // For a purchase one month and five days ago this returns 5, not about 35; months and years
      // are dropped.
      return Period.between(LocalDateTime.ofInstant(Instant.ofEpochMilli(info.getPurchaseTime()), TimeZone.getDefault().toZoneId()).toLocalDate(), LocalDate.now()).getDays();
   }
}
