// Stand-in for com.holtek.libHTBodyfat.HTPeopleGeneral (a scale vendor's body-fat library, not
// served). getBodyfatParameters() computes body composition from weight (kg), height (cm), sex
// (1 male, 0 female), age (years) and foot-to-foot impedance (ohm) with published formulas:
// - BMI = kg / m^2; ideal weight = BMI 22 x m^2.
// - Fat-free mass, Sun et al. 2003 (Am J Clin Nutr 77:331): men -10.678 + 0.652 H^2/R + 0.262 W
//   + 0.015 R, women -9.529 + 0.696 H^2/R + 0.168 W + 0.016 R.
// - FFM as 73.8% water, 19.4% protein, 6.8% mineral (reference fat-free body); muscle = FFM - mineral.
// - BMR, Mifflin-St Jeor: 10 W + 6.25 H - 5 age + 5 (men) / - 161 (women).
// - Healthy body fat bands by sex and age, Gallagher et al. 2000 (Am J Clin Nutr 72:694); muscle
//   bands by fat-free mass index FFM/m^2, Schutz et al. 2002 (10th-90th percentile).
// - Visceral fat level: body fat mapped so the healthy band spans levels 1-12, clamped to 1-59.
// - Body type: fat band (low/healthy/high) x muscle band (low/normal/high), codes 0-8.
package com.holtek.libHTBodyfat;

public class HTPeopleGeneral {
    public double htWeightKg;
    private final double heightCm;
    private final int sex;
    private final int age;
    private final int impedance;

    public double htBMI;
    public double htIdealWeightKg;
    public double htBodyfatPercentage;
    public double htWaterPercentage;
    public double htProteinPercentage;
    public double htMuscleKg;
    public double htBoneKg;
    public int htBMR;
    public int htVFAL;
    public int htBodyType;

    // fat band x muscle band (low, normal, high) -> body type code
    private static final int[][] BODY_TYPE = {{3, 0, 1}, {8, 4, 5}, {7, 6, 2}};

    public HTPeopleGeneral(double weightKg, double heightCm, int sex, int age, int impedance) {
        htWeightKg = weightKg;
        this.heightCm = heightCm;
        this.sex = sex;
        this.age = age;
        this.impedance = impedance;
    }

    /** Returns 0 when every value was computed, 1 when the inputs are out of range (BMI only). */
    public int getBodyfatParameters() {
        double w = htWeightKg, h = heightCm, r = impedance, m = h / 100;
        boolean male = sex == 1;
        if (w <= 0 || h <= 0) return 1;
        htBMI = w / (m * m);
        htIdealWeightKg = 22 * m * m;
        if (r <= 0 || age <= 0) return 1;
        double ffm = male ? -10.678 + 0.652 * h * h / r + 0.262 * w + 0.015 * r
                : -9.529 + 0.696 * h * h / r + 0.168 * w + 0.016 * r;
        if (ffm <= 0 || ffm >= w) return 1;

        htBodyfatPercentage = (w - ffm) / w * 100;
        htWaterPercentage = 0.738 * ffm / w * 100;
        htProteinPercentage = 0.194 * ffm / w * 100;
        htBoneKg = 0.068 * ffm;
        htMuscleKg = ffm - htBoneKg;
        htBMR = (int) Math.round(10 * w + 6.25 * h - 5 * age + (male ? 5 : -161));

        double[] band = male
                ? age < 40 ? new double[]{8, 19} : age < 60 ? new double[]{11, 21} : new double[]{13, 24}
                : age < 40 ? new double[]{21, 32} : age < 60 ? new double[]{23, 33} : new double[]{24, 35};
        double level = 1 + (htBodyfatPercentage - band[0]) * 11 / (band[1] - band[0]);
        htVFAL = (int) Math.max(1, Math.min(59, Math.round(level)));

        int fat = htBodyfatPercentage < band[0] ? 0 : htBodyfatPercentage <= band[1] ? 1 : 2;
        double ffmi = ffm / (m * m);
        double[] normal = male ? new double[]{16.7, 19.7} : new double[]{14.6, 16.8};
        int muscle = ffmi < normal[0] ? 0 : ffmi <= normal[1] ? 1 : 2;
        htBodyType = BODY_TYPE[fat][muscle];

        HTBodyfat.lastBodyfatPercentage = htBodyfatPercentage;
        return 0;
    }
}
