/*
 * Maps pairs of integer codes to singleton objects: a type shared by a whole family, and a subType
 * for each member. The families are sealed classes nested under MarketTypeV2. Each family fixes
 * its type through a constructor default, and each member object passes only its subType. Every
 * family companion keeps an `all` list and a `valueOf(subType)` that scans that list. The outer
 * companion joins every family's list into a map keyed by type and resolves a (type, subType) pair
 * through that map. Lookups only see members listed in an `all`, so a new object or family must
 * also be added to the matching list and to getAll.
 */
package com.privovio.backend2.customgroup2.service.api.data

/**
 * 類股領域 第二版
 */
sealed class MarketTypeV2(open val type: Int, open val subType: Int) {

    /**
     * 基本
     */
    sealed class Tse(override val type: Int = 2, override val subType: Int) : MarketTypeV2(type, subType) {

        /**
         * 普通股
         */
        object Stock : Tse(subType = 90)

        /**
         * 指數類股
         */
        object Index : Tse(subType = 150)

        /**
         * 特別標的
         */
        object Special : Tse(subType = 151)

        /**
         * 臺灣存託憑證
         */
        object DepositoryReceipt : Tse(subType = 158)

        /**
         * 國內外指數股票型(ETF)
         */
        object DomesticAndForeignIndexStockEtf : Tse(subType = 160)

        /**
         * 政府公債
         */
        object GovernmentBonds : Tse(subType = 168)

        /**
         * 不動產投資信託受益證券 (REITs)
         */
        object REITs : Tse(subType = 172)

        /**
         * 正2指數股票型(ETF)
         */
        object AddOnIndexStockEtf : Tse(subType = 195)

        /**
         * 正1指數股票型(ETF)
         */
        object LeveragedIndexStockEtf : Tse(subType = 196)

        /**
         * 反1指數股票型(ETF)
         */
        object InverseIndexStockEtf : Tse(subType = 198)

        /**
         * 期貨指數股票型(ETF)
         */
        object FuturesIndexStockEtf : Tse(subType = 200)

        /**
         * 債券指數股票型(ETF)
         */
        object BondIndexStockEtf : Tse(subType = 206)

        /**
         * 附BOND+ETF
         */
        object AddOnBondIndexEtf : Tse(subType = 207)

        /**
         * 國內交易特殊ETN
         */
        object DomesticEtn : Tse(subType = 300)

        /**
         * 國外交易特殊ETN
         */
        object ForeignEtn : Tse(subType = 301)

        /**
         * 槓桿 / 反向指數股票型ETN
         */
        object LeveragedAndInverseComponentsEtn : Tse(subType = 302)


        /**
         * Lookups for the type 2 family. The same subType values, such as 90 or 150, recur in Otc
         * and Emerging, so a subType alone only identifies a member once the family is known.
         */
        companion object {

            /**
             * The getter builds a new list on each read, so two reads give equal but separate
             * lists. The sealed hierarchy does not force every object into this list, and any Tse
             * object left out of it cannot be found by either valueOf. It holds 16 members whose
             * subTypes are all distinct.
             */
            val all: List<Tse>
                get() = listOf(
                    // 普通股
                    Stock,
                    // 指數類股
                    Index,
                    // 特別標的
                    Special,
                    // 臺灣存託憑證
                    DepositoryReceipt,
                    // 國內外指數股票型(ETF)
                    DomesticAndForeignIndexStockEtf,
                    // 政府公債
                    GovernmentBonds,
                    // 不動產投資信託受益證券 (REITs)
                    REITs,
                    // 正2指數股票型(ETF)
                    AddOnIndexStockEtf,
                    // 正1指數股票型(ETF)
                    LeveragedIndexStockEtf,
                    // 反1指數股票型(ETF)
                    InverseIndexStockEtf,
                    // 期貨指數股票型(ETF)
                    FuturesIndexStockEtf,
                    // 債券指數股票型(ETF)
                    BondIndexStockEtf,
                    // 附BOND+ETF
                    AddOnBondIndexEtf,
                    // 國內交易特殊ETN
                    DomesticEtn,
                    // 國外交易特殊ETN
                    ForeignEtn,
                    // 槓桿 / 反向指數股票型ETN
                    LeveragedAndInverseComponentsEtn
                )

            /**
             * @param subType 次型別
             * @return Nullable
             */
            fun valueOf(subType: Int): Tse? {
                // Linear scan that returns the first member with a matching subType, or null when
                // none matches. For example 160 gives DomesticAndForeignIndexStockEtf, while 152,
                // which only Otc defines, gives null.
                return all.find { it.subType == subType }
            }
        }
    }

    /**
     * 櫃檯買賣
     */
    sealed class Otc(override val type: Int = 3, override val subType: Int) : MarketTypeV2(type, subType) {

        /**
         * 普通股
         */
        object Stock : Otc(subType = 90)

        /**
         * 指數類股
         */
        object Index : Otc(subType = 150)

        /**
         * 特別標的股
         */
        object Special : Otc(subType = 151)

        /**
         * 可轉換政府公債
         */
        object ConvertibleGovernmentBonds : Otc(subType = 152)

        /**
         * 國內外指數股票型股票型 (ETF)
         */
        object DomesticAndForeignIndexStockEtf : Otc(subType = 160)

        /**
         * 債券指數股票型(ETF)
         */
        object BondIndexStockEtf : Otc(subType = 206)

        /**
         * 國內交易特殊ETN
         */
        object DomesticEtn : Otc(subType = 300)

        /**
         * 國外交易特殊ETN
         */
        object ForeignEtn : Otc(subType = 301)

        /**
         * 槓桿／反向指數股票型ETN
         */
        object LeveragedAndInverseComponentsEtn : Otc(subType = 302)

        /**
         * Lookups for the type 3 family. It reuses several Tse subTypes (90, 150, 151, 160, 206,
         * 300 to 302) and adds 152; in the outer lookup, the type value is what tells the two
         * families apart.
         */
        companion object {

            /**
             * Nine members in declaration order, each with a distinct subType. An Otc object
             * missing from this list is invisible to valueOf and getAll.
             */
            val all: List<Otc>
                get() = listOf(
                    // 普通股
                    Stock,
                    // 指數類股
                    Index,
                    // 特別標的股
                    Special,
                    // 可轉換政府公債
                    ConvertibleGovernmentBonds,
                    // 國內外指數股票型股票型 (ETF)
                    DomesticAndForeignIndexStockEtf,
                    // 債券指數股票型(ETF)
                    BondIndexStockEtf,
                    // 國內交易特殊ETN
                    DomesticEtn,
                    // 國外交易特殊ETN
                    ForeignEtn,
                    // 槓桿／反向指數股票型ETN
                    LeveragedAndInverseComponentsEtn
                )

            /**
             * @param subType 次型別
             * @return Nullable
             */
            fun valueOf(subType: Int): Otc? {
                // Returns the first Otc whose subType matches, else null. For example 152 gives
                // ConvertibleGovernmentBonds, and 195, a code only Tse defines, gives null.
                return all.find { it.subType == subType }
            }
        }
    }

    /**
     * 期貨
     */
    sealed class Future(override val type: Int = 4, override val subType: Int) : MarketTypeV2(type, subType) {

        /**
         * 商品期貨買賣 text：期貨(商品類)
         */
        object Commodity : Future(subType = 67)

        /**
         * 匯率期貨買賣
         */
        object ExchangeRate : Future(subType = 69)

        /**
         * 股票指數期貨買賣 text：股票指數期貨
         */
        object StockPriceIndex : Future(subType = 73)

        /**
         * 單一股票期貨買賣
         */
        object Stock : Future(subType = 83)

        /**
         * Lookups for the type 4 family. Its subTypes 67, 69, 73 and 83 are also used by Option,
         * and the first three are also used by FutureAfterMarket and OptionAfterMarket.
         */
        companion object {

            /**
             * Four members. The list order differs from the Option list, but this has no effect on
             * lookup because the subTypes here are distinct.
             */
            val all: List<Future>
                get() = listOf(
                    // 商品期貨
                    Commodity,
                    // 匯率期貨
                    ExchangeRate,
                    // 股票指數期貨
                    StockPriceIndex,
                    // 單一股票期貨
                    Stock
                )

            /**
             * @param subType 次型別
             * @return Nullable
             */
            fun valueOf(subType: Int): Future? {
                // Returns the first Future whose subType equals the argument, or null. For example
                // 83 gives Stock, which has no counterpart in FutureAfterMarket.
                return all.find { it.subType == subType }
            }
        }
    }

    /**
     * 選擇權
     */
    sealed class Option(override val type: Int = 5, override val subType: Int) : MarketTypeV2(type, subType) {

        /**
         * 單一股票選擇權買賣  text：股票選擇權
         */
        object Stock : Option(subType = 83)

        /**
         * 匯率選擇權買賣
         */
        object ExchangeRate : Option(subType = 69)

        /**
         * 商品選擇權買賣
         */
        object Commodity : Option(subType = 67)

        /**
         * 股票指數選擇權買賣  text：股票指數選擇權
         */
        object StockPriceIndex : Option(subType = 73)

        /**
         * Lookups for the type 5 family. Its members are declared with subTypes 83, 69, 67 and 73,
         * the same codes as Future but under a different type.
         */
        companion object {

            /**
             * A new list on each read, in declaration order, so Stock with 83 comes first.
             */
            val all: List<Option>
                get() = listOf(
                    // 單一股票選擇權買賣
                    Stock,
                    // 匯率選擇權買賣
                    ExchangeRate,
                    // 商品選擇權買賣
                    Commodity,
                    // 股票指數選擇權買賣
                    StockPriceIndex
                )

            /**
             * @param subType 次型別
             * @return Nullable
             */
            fun valueOf(subType: Int): Option? {
                // Scans the four members. For example 73 gives StockPriceIndex, and any code
                // outside the four gives null.
                return all.find { it.subType == subType }
            }
        }
    }

    /**
     * 興櫃股票
     */
    sealed class Emerging(override val type: Int = 6, override val subType: Int) : MarketTypeV2(type, subType) {

        /**
         * 興櫃股票
         */
        object Stock : Emerging(subType = 90)

        /**
         * 興櫃指數
         */
        object Index : Emerging(subType = 150)


        /**
         * Lookups for the type 6 family. Its two subTypes, 90 and 150, are the same numbers as
         * Tse.Stock and Tse.Index.
         */
        companion object {

            /**
             * Only two entries, whose inline comments restate the member docs.
             */
            val all: List<Emerging>
                get() = listOf(
                    Stock, // 興櫃股票
                    Index // 興櫃指數
                )

            /**
             * @param subType 次型別
             * @return Nullable
             */
            fun valueOf(subType: Int): Emerging? {
                // Returns Stock for 90, Index for 150 and null for every other code.
                return all.find { it.subType == subType }
            }
        }
    }

    /**
     * 期貨盤後
     */
    sealed class FutureAfterMarket(override val type: Int = 7, override val subType: Int) : MarketTypeV2(type, subType) {

        /**
         * 匯率期貨買賣
         */
        object ExchangeRate : FutureAfterMarket(subType = 69)

        /**
         * 商品期貨買賣 text：期貨(商品類)
         */
        object Commodity : FutureAfterMarket(subType = 67)

        /**
         * 股票指數期貨買賣 text：股票指數期貨
         */
        object StockPriceIndex : FutureAfterMarket(subType = 73)

        /**
         * Lookups for the type 7 family. It has the same members as Future except the single-stock
         * member with code 83.
         */
        companion object {

            /**
             * Three members with ExchangeRate listed first, unlike Future. The order does not
             * change lookups because the codes are distinct.
             */
            val all: List<FutureAfterMarket>
                get() = listOf(
                    // 匯率期貨
                    ExchangeRate,
                    // 商品期貨
                    Commodity,
                    // 股票指數期貨
                    StockPriceIndex
                )

            /**
             * @param subType 次型別
             * @return Nullable
             */
            fun valueOf(subType: Int): FutureAfterMarket? {
                // For example 83 gives null here, even though Future.valueOf(83) returns
                // Future.Stock.
                return all.find { it.subType == subType }
            }
        }

    }

    /**
     * 選擇權盤後
     */
    sealed class OptionAfterMarket(override val type: Int = 8, override val subType: Int) : MarketTypeV2(type, subType) {

        /**
         * 匯率選擇權買賣
         */
        object ExchangeRate : OptionAfterMarket(subType = 69)

        /**
         * 商品選擇權買賣
         */
        object Commodity : OptionAfterMarket(subType = 67)

        /**
         * 股票指數選擇權買賣  text：股票指數選擇權
         */
        object StockPriceIndex : OptionAfterMarket(subType = 73)

        /**
         * Lookups for the type 8 family, the counterpart of Option without its code 83 member.
         */
        companion object {

            /**
             * Three members with subTypes 69, 67 and 73, the same codes as FutureAfterMarket but
             * under type 8.
             */
            val all: List<OptionAfterMarket>
                get() = listOf(
                    // 匯率選擇權
                    ExchangeRate,
                    // 商品選擇權
                    Commodity,
                    // 股票指數選擇權
                    StockPriceIndex
                )

            /**
             * @param subType 次型別
             * @return Nullable
             */
            fun valueOf(subType: Int): OptionAfterMarket? {
                // Returns the matching member or null. As with FutureAfterMarket, 83 yields null.
                return all.find { it.subType == subType }
            }
        }
    }

    /**
     * 指數編纂
     */
    sealed class IndexCompilation(override val type: Int = 10, override val subType: Int) : MarketTypeV2(type, subType) {

        /**
         * CMoney產業別指數編纂
         */
        object CmIndustry : IndexCompilation(subType = 1)

        /**
         * 概念股指數編纂
         */
        object Concept : IndexCompilation(subType = 2)

        /**
         * 企業集團指數編纂
         */
        object EnterpriseGroup : IndexCompilation(subType = 3)

        /**
         * Lookups for the type 10 family. Its subTypes run from 1 to 3, so they overlap codes used
         * by UsaStock, PocketOverTheCounter and PocketSelfEdit.
         */
        companion object {

            /**
             * Three members in subType order.
             */
            val all: List<IndexCompilation>
                get() = listOf(
                    // CMoney產業別指數編纂
                    CmIndustry,
                    // 概念股指數編纂
                    Concept,
                    // 企業集團指數編纂
                    EnterpriseGroup
                )

            /**
             * @param subType 次型別
             * @return Nullable
             */
            fun valueOf(subType: Int): IndexCompilation? {
                // For example 2 gives Concept, while 0 or 4 give null.
                return all.find { it.subType == subType }
            }
        }
    }

    /**
     * 創新板股票
     */
    sealed class TseInnovation(override val type: Int = 11, override val subType: Int) : MarketTypeV2(type, subType) {

        /**
         * 創新板股票
         */
        object Innovative : TseInnovation(subType = 91)

        /**
         * Lookups for the type 11 family, which has a single member.
         */
        companion object {

            /**
             * A one-element list holding Innovative.
             */
            val all: List<TseInnovation>
                get() = listOf(
                    // 創新板股票
                    Innovative
                )

            /**
             * @param subType 次型別
             * @return Nullable
             */
            fun valueOf(subType: Int): TseInnovation? {
                // Returns Innovative only for 91 and null for every other code.
                return all.find { it.subType == subType }
            }
        }
    }

    /**
     * OTC 策略板股票
     */
    sealed class OtcStrategy(override val type: Int = 12, override val subType: Int) : MarketTypeV2(type, subType) {

        /**
         * 策略板股票
         */
        object Strategy : OtcStrategy(subType = 92)

        /**
         * Lookups for the type 12 family, which also has a single member.
         */
        companion object {

            /**
             * A one-element list holding Strategy.
             */
            val all: List<OtcStrategy>
                get() = listOf(
                    // 策略板股票
                    Strategy
                )

            /**
             * @param subType 次型別
             * @return Nullable
             */
            fun valueOf(subType: Int): OtcStrategy? {
                // Returns Strategy only for 92 and null for every other code.
                return all.find { it.subType == subType }
            }
        }
    }

    /**
     * 上市權證
     */
    sealed class TseWarrant(override val type: Int = 21, override val subType: Int) : MarketTypeV2(type, subType) {

        /**
         * Call
         */
        object Call : TseWarrant(subType = 161)

        /**
         * Put
         */
        object Put : TseWarrant(subType = 162)

        /**
         * Lookups for the type 21 family. Its Call and Put use 161 and 162, distinct from the 163
         * and 164 used by OtcWarrant.
         */
        companion object {

            /**
             * Two members, Call first and Put second.
             */
            val all: List<TseWarrant>
                get() = listOf(
                    // Call
                    Call,
                    // Put
                    Put
                )

            /**
             * @param subType 次型別
             * @return Nullable
             */
            fun valueOf(subType: Int): TseWarrant? {
                // For example 163 gives null here, since that code belongs to OtcWarrant.
                return all.find { it.subType == subType }
            }
        }
    }

    /**
     * OTC 權證
     */
    sealed class OtcWarrant(override val type: Int = 31, override val subType: Int) : MarketTypeV2(type, subType) {

        /**
         * Call
         */
        object Call : OtcWarrant(subType = 163)

        /**
         * Put
         */
        object Put : OtcWarrant(subType = 164)


        /**
         * Lookups for the type 31 family.
         */
        companion object {

            /**
             * Two members, Call first and Put second.
             */
            val all: List<OtcWarrant>
                get() = listOf(
                    // Call
                    Call,
                    // Put
                    Put
                )

            /**
             * @param subType 次型別
             * @return Nullable
             */
            fun valueOf(subType: Int): OtcWarrant? {
                // Returns Call for 163 and Put for 164. Every other code, including 161, gives
                // null.
                return all.find { it.subType == subType }
            }
        }
    }

    /**
     * 美股
     */
    sealed class UsaStock(override val type: Int = 40, override val subType: Int) : MarketTypeV2(type, subType) {

        /**
         * 普通股
         */
        object CommonStock : UsaStock(subType = 1)

        /**
         * 美國存託憑證 (ADR)
         */
        object AmericanDepositaryReceipt : UsaStock(subType = 2)

        /**
         * 股票認購權證
         */
        object EquityWarrants : UsaStock(subType = 3)

        /**
         * 特別股
         */
        object SpecialShares : UsaStock(subType = 4)

        /**
         * 不動產投資信託 (REIT)
         */
        object RealEstateInvestmentTrust : UsaStock(subType = 5)

        /**
         * 所有人有限合夥單位
         */
        object OwnersLimitedPartnershipShares : UsaStock(subType = 6)

        /**
         * 附認購權證的普通股
         */
        object OrdinarySharesWithWarrants : UsaStock(subType = 7)

        /**
         * 封閉式基金
         */
        object ClosedEndFund : UsaStock(subType = 8)

        /**
         * 股票選擇權
         */
        object StockOption : UsaStock(subType = 9)

        /**
         * 紐約登記股票
         */
        object NewYorkRegisteredShares : UsaStock(subType = 10)

        /**
         * Tracking Stock
         */
        object TrackingStock : UsaStock(subType = 11)

        /**
         * 有限合夥單位 (Limited partnership shares)
         */
        object LimitedPartnershipShares : UsaStock(subType = 12)

        /**
         * 礦業信託 (Royalty trust)
         */
        object RoyaltyTrust : UsaStock(subType = 13)

        /**
         * ETF
         */
        object Etf : UsaStock(subType = 14)

        /**
         * Lookups for the type 40 family, with subTypes 1 to 14 and no gaps.
         */
        companion object {

            /**
             * Holds all 14 members, but not in subType order: OrdinarySharesWithWarrants (7) comes
             * before EquityWarrants (3). Because the codes are distinct, lookups give the same
             * results either way. Only callers that iterate this list, or the matching group in
             * getAll, see this order.
             */
            val all: List<UsaStock>
                get() = listOf(
                    // 普通股
                    CommonStock,
                    // 美國存托憑證
                    AmericanDepositaryReceipt,
                    // 普通股附新股認購權證
                    OrdinarySharesWithWarrants,
                    // 股票認購權證
                    EquityWarrants,
                    // 特別股
                    SpecialShares,
                    // 不動產投資信託(REIT)
                    RealEstateInvestmentTrust,
                    // 所有人有限合夥單位
                    OwnersLimitedPartnershipShares,
                    // 封閉型基金
                    ClosedEndFund,
                    // 股票選擇權
                    StockOption,
                    // 紐約登記股票
                    NewYorkRegisteredShares,
                    // Tracking Stock
                    TrackingStock,
                    // 有限合夥單位
                    LimitedPartnershipShares,
                    // 礦業信託
                    RoyaltyTrust,
                    // ETF
                    Etf
                )

            /**
             * @param subType 次型別
             * @return Nullable
             */
            fun valueOf(subType: Int): UsaStock? {
                // Returns the member with that code, so 7 gives OrdinarySharesWithWarrants. Codes
                // outside 1 to 14 give null.
                return all.find { it.subType == subType }
            }
        }
    }

    /**
     * 自選股 for 私募股權市場 (PocketOverTheCounter)
     */
    sealed class PocketOverTheCounter(override val type: Int = 41, override val subType: Int) : MarketTypeV2(type, subType) {

        /**
         * 無定義
         */
        object NoDefinition : PocketOverTheCounter(subType = 0)

        /**
         * 股票ETN
         */
        object Etn : PocketOverTheCounter(subType = 1)

        /**
         * 不動產投資信託
         */
        object REITs : PocketOverTheCounter(subType = 2)

        /**
         * 外國股票受益證券
         */
        object DepositoryReceipt : PocketOverTheCounter(subType = 3)

        /**
         * 有限合夥單位
         */
        object LimitedPartnership : PocketOverTheCounter(subType = 4)

        /**
         * 正2 ETN
         */
        object Long2ETN : PocketOverTheCounter(subType = 5)

        /**
         * 正3 ETN
         */
        object Long3ETN : PocketOverTheCounter(subType = 6)

        /**
         * 股票選擇權
         */
        object StockOption : PocketOverTheCounter(subType = 7)

        /**
         * 封閉式基金
         */
        object ClosedEndFund : PocketOverTheCounter(subType = 8)

        /**
         * 特別股
         */
        object SpecialShares : PocketOverTheCounter(subType = 9)

        /**
         * 特別股(ETD)
         */
        object SpecialSharesETD : PocketOverTheCounter(subType = 10)

        /**
         * 單位信託基金受益憑證
         */
        object UnitTrust : PocketOverTheCounter(subType = 11)

        /**
         * 普通股
         */
        object CommonStock : PocketOverTheCounter(subType = 12)

        /**
         * 共同信託基金受益憑證
         */
        object OpenEndFund : PocketOverTheCounter(subType = 13)

        /**
         * 礦業信託
         */
        object MiningRightsTrust : PocketOverTheCounter(subType = 14)

        /**
         * 認購權證
         */
        object Warrant : PocketOverTheCounter(subType = 15)

        /**
         * 反1 ETN
         */
        object Short1ETN : PocketOverTheCounter(subType = 16)

        /**
         * 反3 ETN
         */
        object Short3ETN : PocketOverTheCounter(subType = 17)

        /**
         * 紐約登記股票
         */
        object NewYorkRegisteredShares : PocketOverTheCounter(subType = 18)

        /**
         * Lookups for the type 41 family, with subTypes 0 to 18.
         */
        companion object {

            /**
             * Nineteen members in subType order, starting from NoDefinition at 0.
             */
            val all: List<PocketOverTheCounter>
                get() = listOf(
                    // 無定義
                    NoDefinition,
                    // 股票ETN
                    Etn,
                    // 不動產投資信託
                    REITs,
                    // 外國股票受益證券
                    DepositoryReceipt,
                    // 有限合夥單位
                    LimitedPartnership,
                    // 正2 ETN
                    Long2ETN,
                    // 正3 ETN
                    Long3ETN,
                    // 股票選擇權
                    StockOption,
                    // 封閉式基金
                    ClosedEndFund,
                    // 特別股
                    SpecialShares,
                    // 特別股(ETD)
                    SpecialSharesETD,
                    // 單位信託基金受益憑證
                    UnitTrust,
                    // 普通股
                    CommonStock,
                    // 共同信託基金受益憑證
                    OpenEndFund,
                    // 礦業信託
                    MiningRightsTrust,
                    // 認購權證
                    Warrant,
                    // 反1 ETN
                    Short1ETN,
                    // 反3 ETN
                    Short3ETN,
                    // 紐約登記股票
                    NewYorkRegisteredShares
                )

            /**
             * @param subType 次型別
             * @return Nullable
             */
            fun valueOf(subType: Int): PocketOverTheCounter? {
                // Here 0 is a real code and returns NoDefinition rather than null. Only codes
                // outside 0 to 18 give null.
                return all.find { it.subType == subType }
            }
        }
    }

    //region 自選股 for 個股新訊 (PocketSelfEdit)
    sealed class PocketSelfEdit(override val type: Int = 42, override val subType: Int) : MarketTypeV2(type, subType) {

        /**
         * 普通股
         */
        object CommonStock : PocketSelfEdit(subType = 1)

        /**
         * Lookups for the type 42 family, which has only CommonStock.
         */
        companion object {

            /**
             * A one-element list.
             */
            val all: List<PocketSelfEdit>
                get() = listOf(
                    // 普通股
                    CommonStock
                )

            /**
             * @param subType 次型別
             * @return Nullable
             */
            fun valueOf(subType: Int): PocketSelfEdit? {
                // Returns CommonStock for 1 and null otherwise. Code 1 also belongs to members of
                // UsaStock, IndexCompilation and PocketOverTheCounter, so the type is needed to
                // tell them apart.
                return all.find { it.subType == subType }
            }
        }
    }
    //endregion

    /**
     * 國外指數標的
     */
    sealed class InternationalIndex(override val type: Int = 70, override val subType: Int) : MarketTypeV2(type, subType) {

        /**
         * 美國
         */
        object UnitedState : InternationalIndex(subType = 840)

        /**
         * 法國
         */
        object France : InternationalIndex(subType = 250)

        /**
         * 英國
         */
        object UnitedKingdom : InternationalIndex(subType = 826)

        /**
         * 德國
         */
        object Germany : InternationalIndex(subType = 276)

        /**
         * 香港
         */
        object HongKong : InternationalIndex(subType = 344)

        /**
         * 韓國
         */
        object SouthKorea : InternationalIndex(subType = 410)

        /**
         * 日本
         */
        object Japan : InternationalIndex(subType = 392)

        /**
         * 俄羅斯
         */
        object Russia : InternationalIndex(subType = 643)

        /**
         * 中國
         */
        object China : InternationalIndex(subType = 156)

        /**
         * 臺灣
         */
        object Taiwan : InternationalIndex(subType = 158)

        /**
         * Lookups for the type 70 family. Its subTypes are three-digit codes attached to the
         * country names in the member docs.
         */
        companion object {

            /**
             * Ten members, not in subType order. Taiwan's 158 is the same number as
             * Tse.DepositoryReceipt, but it sits under type 70.
             */
            val all: List<InternationalIndex>
                get() = listOf(
                    // 美國
                    UnitedState,
                    // 法國
                    France,
                    // 英國
                    UnitedKingdom,
                    // 德國
                    Germany,
                    // 香港
                    HongKong,
                    // 韓國
                    SouthKorea,
                    // 日本
                    Japan,
                    // 俄羅斯
                    Russia,
                    // 中國
                    China,
                    // 臺灣
                    Taiwan
                )

            /**
             * @param subType 次型別
             * @return Nullable
             */
            fun valueOf(subType: Int): InternationalIndex? {
                // For example 392 gives Japan and 158 gives Taiwan, while codes not in the list
                // give null.
                return all.find { it.subType == subType }
            }
        }
    }

    /**
     * Cross-family lookup that joins every family's list. It keeps no cache, so each call builds
     * everything again.
     */
    companion object {

        /**
         * @return <Type, SubType List>
         */
        fun getAll(): Map<Int, List<MarketTypeV2>> {
            // Collects the members into one list. The order of the addAll calls sets both the
            // order of keys in the returned map and the order of members within each group.
            val list = mutableListOf<MarketTypeV2>()
            list.addAll(Tse.all)
            list.addAll(Otc.all)
            list.addAll(Future.all)
            list.addAll(Option.all)
            list.addAll(FutureAfterMarket.all)
            list.addAll(OptionAfterMarket.all)
            list.addAll(IndexCompilation.all)
            list.addAll(TseInnovation.all)
            list.addAll(OtcStrategy.all)
            list.addAll(TseWarrant.all)
            list.addAll(OtcWarrant.all)
            // Emerging is added after OtcWarrant, so its key 6 comes after 31 when the map is
            // iterated. UsaStock, InternationalIndex, PocketOverTheCounter and PocketSelfEdit
            // follow, which gives the key order 2, 3, 4, 5, 7, 8, 10, 11, 12, 21, 31, 6, 40, 70,
            // 41, 42.
            list.addAll(Emerging.all)
            list.addAll(UsaStock.all)
            list.addAll(InternationalIndex.all)
            list.addAll(PocketOverTheCounter.all)
            list.addAll(PocketSelfEdit.all)
            // groupBy keeps the first-seen order of keys and the order of members within each
            // group. Every family has its own type, so each key holds exactly one family; for
            // example key 41 holds the 19 PocketOverTheCounter members. A family missing from
            // these calls gets no key.
            return list.groupBy { it.type }
        }

        /**
         * 依型別與次型別查找，找不到時回傳 null
         *
         * @param type 型別
         * @param subType 次型別
         * @return Nullable
         */
        fun valueOf(type: Int, subType: Int): MarketTypeV2? {
            // Builds the whole map on each call, then scans the single family for that type. An
            // unknown type returns null from the map lookup, and the ?. operator passes that null
            // on as the result. For example (2, 90) gives Tse.Stock, (6, 90) gives Emerging.Stock,
            // and (1, 90) gives null.
            return getAll()[type]?.find { it.subType == subType }
        }

    }
}
